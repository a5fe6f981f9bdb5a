package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.Assets;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.TextureImage;
import com.galratec.framework.coloring.countdown.CountdownActor;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu screen: a header row with the flag, title and sound toggle, a scrolling grid of
 * category buttons, and a footer of action buttons. The stage and titleFont belong to this screen
 * and are released in dispose().
 */
public final class MainScreen extends ScreenAdapter {
    final Stage stage;
    final Game game;

    final Table rootTable;
    final Table gridTable;
    Table languageTable;
    Table footerTable;
    BitmapFont titleFont;
    BitmapFont localizedFont;
    

    TextureImage musicButton;

    float timer = 0;
    Assets localeInfo = ColoringGame.getInstance().getAssets();
    
    /**
     * Every category button uses this one drawable for its up and down backgrounds.
     */
    final Drawable buttonBackground = new TextureRegionDrawable(new TextureRegion(AssetCache.getButtonBackgroundTexture()));

    /**
     * Reload the localized font for the current language.
     *
     * @param screen Screen whose font is reloaded.
     */
    static void reloadLocalizedFont(MainScreen screen) {
        // The old font is disposed before it is replaced, so repeated reloads do not keep old
        // fonts alive.
        if (screen.localizedFont != null) {
            screen.localizedFont.dispose();
            screen.localizedFont = null;
        }
        // The assets are read again so the font path and character set follow the language now
        // selected.
        screen.localeInfo = ColoringGame.getInstance().getAssets();

        final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(screen.localeInfo.getFontPath()));
        final FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        // The font size is one twelfth of the screen width; for example, 960 gives 80.
        parameter.size = Gdx.graphics.getWidth() / 12;
        // Only these characters are built into the font, so localized text must stay within them.
        parameter.characters = screen.localeInfo.getFontCharacters();

        // The generator is needed only to build the font, so it is disposed right after.
        screen.localizedFont = generator.generateFont(parameter);
        generator.dispose();
    }

    /**
     * Whether the badge is drawn over the button of the given category.
     *
     * @param categoryId Category name.
     * @return True if the badge is shown.
     */
    static boolean isBadgeVisible(String categoryId) {
        // The badge shows only on the category whose id equals the app id, and only until the app
        // has been rated.
        return ColoringGame.getInstance().getAppId().equals(categoryId) && !ColoringGame.wasRated();
    }

    /**
     * Whether a tap on the category opens the unlock dialog instead of the category. It is locked
     * exactly while its badge shows, so rating the app unlocks it.
     *
     * @param categoryId Category name.
     * @return True if the category is locked.
     */
    static boolean isLocked(String categoryId) {
        return isBadgeVisible(categoryId);
    }

    /**
     * Clear all tables and build the UI again.
     *
     * @param screen Screen to rebuild.
     */
    static void rebuildUi(MainScreen screen) {
        // All four tables are cleared first; otherwise buildUi would add a second copy of every
        // row.
        screen.rootTable.clear();
        screen.gridTable.clear();
        screen.footerTable.clear();
        screen.languageTable.clear();
        // The font is reloaded before buildUi because the labels built there keep a reference to
        // titleFont.
        screen.reloadFont();
        screen.buildUi();
    }

    static void showDialog(MainScreen screen) {
        UnlockPrompt callback = new UnlockPrompt(screen);
        new CountdownActor(screen.stage, screen.titleFont, callback);
    }
	
    /**
     * Constructor for the main game screen.
     *
     * @param game Game instance.
     */
    public MainScreen(Game game) {
        this.game = game;

        /* Setup stage */
        stage = new Stage(new ScreenViewport());

        rootTable = new Table();
        rootTable.setBackground(new TextureRegionDrawable(
                new TextureRegion(AssetCache.getBackgroundTexture())));

        stage.addActor(rootTable);

        footerTable = new Table();
        gridTable = new Table();

        // titleFont must exist before buildUi, since the title and category labels use it.
        reloadFont();
        buildUi();

        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Returns the flag whose region name equals the current language code. If none matches, it
     * returns the first flag.
     */
    private ImageButtonStyle createDefaultButtonStyle() {

    	String locale = localeInfo.getLanguageCode();
    	Array<AtlasRegion> flags = AssetCache.getFlagRegions();
    	
    	for (AtlasRegion flag : flags) {
    		if (flag.name.equals(locale)) {
    			return createButtonStyle(flag);
    		}
    	}
    	
        return createButtonStyle(flags.get(0));
    }
    
    
    /**
     * Load the title font for the current language.
     */
    final void reloadFont() {
        if (titleFont != null) {
        	titleFont.dispose();
            titleFont = null;
        }

        final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(localeInfo.getFontPath()));
        final FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = Gdx.graphics.getWidth() / 12;
        parameter.characters = localeInfo.getFontCharacters();

        titleFont = generator.generateFont(parameter);
        titleFont.getData().setScale(0.5f, 0.5f);

        /* Title font ready */
        generator.dispose();
    }

    /**
     * Create the scene2d UI elements.
     */
    final void buildUi() {
        // The header row has a flag cell, a title spanning two columns and the sound toggle, which
        // makes four columns. That is why the grid, spacer and footer use colspan(4).
        rootTable.setFillParent(true);
        rootTable.top();
        {
            final String titleTxt = localeInfo.getTitle();
            final Label.LabelStyle LABEL_STYLE = new Label.LabelStyle(titleFont, Color.RED);

            final Label title = new Label(titleTxt, LABEL_STYLE);
            title.setWrap(true);
            // In scene2d, 2 is Align.top and 1 (used for the category labels) is Align.center.
            title.setAlignment(Align.top, Align.top);
            title.setFontScaleY(0.75f);
            title.validate();

            // Header buttons are a twelfth of the height, and flags are 1.47 times wider than tall.
            // For example, 720 gives 60 by about 40.8.
            float buttonSize = Gdx.graphics.getHeight() / 12f;
            
            
            final ImageButtonStyle defaultStyle = createDefaultButtonStyle();
            final ImageButton languageControl = new ImageButton(defaultStyle);
            Array<AtlasRegion> languages = AssetCache.getFlagRegions();
            // The flag popup is built only when there is more than one flag. With a single flag,
            // languageControl gets no listener and languageTable is not created.
            if ((languages.size > 1)) {
            	
            	languageTable = new Table();
            	
            	for (AtlasRegion flagRegion : languages) {

            		final ImageButtonStyle style = createButtonStyle(flagRegion);
                    
            		final ImageButton imageButton = new ImageButton(style);
                    
                    buttonSize = Gdx.graphics.getHeight() / 12f;
                    
                    languageTable.add(imageButton)
                            .size(buttonSize, buttonSize / 1.47f)
                            .padTop(3f)
                            .row();

                    
                    imageButton.addListener(new PictureSelectListener(this, flagRegion));
            	}
            	
                languageControl.addListener(new PopupToggleListener(this, languageControl));
                
                // The popup starts hidden and is added to the stage, not to rootTable, so it sits
                // over the layout instead of taking a cell.
                languageTable.setVisible(false);
                
            	stage.addActor(languageTable);
            }
            
            
            rootTable.add(languageControl)
                    .padLeft(buttonSize / 4f)
                    .size(buttonSize, buttonSize / 1.47f)
                    .left();
            
            languageControl.layout();
            
            rootTable.add(title)
                    .colspan(2)
                    .expandX()
                    .fill();

            {

                // Checked means sound off, so the checked and pressed images both use the
                // sound-off texture. The starting state is the inverse of
                // SoundManager.isEnabled().
                final ImageButtonStyle style = new ImageButtonStyle();
                Texture texture = AssetCache.getSoundOffTexture();
                TextureRegion textureRegion = new TextureRegion(texture);  
                style.imageChecked = new TextureRegionDrawable(textureRegion);
                style.imageDown = style.imageChecked;
                texture = AssetCache.getSoundOnTexture();
                textureRegion = new TextureRegion(texture);
                style.imageUp = new TextureRegionDrawable(textureRegion);

                
                final ImageButton soundToggle = new ImageButton(style);
                soundToggle.setChecked(!SoundManager.isEnabled());
                soundToggle.addListener(new MainSoundToggleListener(this, soundToggle));

                rootTable.add(soundToggle)
                        .padRight(buttonSize / 4f)
                        .fill(0.8f, 0.8f)
                        .height(buttonSize)
                        .right();

            }

        }
        rootTable.row();
        
        {
        	// Integer division applies here; for example, 720 / 5 gives 144.
        	int tileHeight = Gdx.graphics.getHeight() / 5;
            int tileWidth = Gdx.graphics.getWidth() / 4;
            int columns = 2;
            
            // Show three columns if there are more than 4 categories
            if (AssetCache.getCategoryAtlasRegions().size > 4) {
            	columns = 3;
            }
        	
            int buttonPadding = Gdx.graphics.getWidth() / 15;
        	List<ImageButton> buttons = new ArrayList<ImageButton>();
        	
        	final LabelStyle imageObjectStyle = new LabelStyle(titleFont, ColoringGame.getInstance().getSettings().getSecondaryColor());
        	int currentColumn = 1;
        	Cell<Label> cell = null;
        	
        	// Each category adds its label to the current label row and queues its button. After
        	// `columns` labels, the queued buttons are written as the row beneath. For example, 5
        	// categories in 3 columns give labels 1-3, buttons 1-3, labels 4-5, buttons 4-5.
        	for (AtlasRegion categoryRegion : AssetCache.getCategoryAtlasRegions()) {
        		String title = localeInfo.getCategoryTitle(categoryRegion.name);
				final Label txtObject = new Label(title, imageObjectStyle);
                
                txtObject.setWrap(true);
                txtObject.setAlignment(Align.center, Align.center);
                
                cell = gridTable.add(txtObject)
                		.height(txtObject.getHeight()).width(tileWidth)
                        .center()
                        .space(buttonPadding / 2, buttonPadding, 0, buttonPadding);        		

                String categoryId = categoryRegion.name;
				TextureRegion regImage = new TextureRegion(categoryRegion);
                TextureRegion regImageDown = new TextureRegion(categoryRegion);
                
                ImageButtonStyle objectsStyleImage = new ImageButtonStyle();
                objectsStyleImage.down = buttonBackground;
                objectsStyleImage.up = buttonBackground;
                objectsStyleImage.imageUp = new ActiveLanguageOverlay(this, regImage, categoryId);
                objectsStyleImage.imageDown = new ActiveLanguageOverlayDown(this, regImageDown, categoryId);
                
                
                float objectImageSize = (float) tileHeight;
                
                Drawable imageUp = objectsStyleImage.imageUp;
                // The min height is set to 60% of tileHeight and the min width is scaled by the same
                // factor. With a tile of 200, the limit is 120, and 50 by 100 becomes 60 by 120.
                float maxImageSide = 0.6f * objectImageSize;
                float width  = imageUp.getMinWidth() * maxImageSide / imageUp.getMinHeight();
                imageUp.setMinHeight(maxImageSide);
                imageUp.setMinWidth(width);

                Drawable imageDown = objectsStyleImage.imageDown;
                width = imageDown.getMinWidth() * maxImageSide / imageDown.getMinHeight();
                imageDown.setMinHeight(maxImageSide);
                imageDown.setMinWidth(width);
                
                ImageButton ib = new ImageButton(objectsStyleImage);
                ib.setColor(Color.WHITE);
                
                ib.addListener(new CategoryClickListener(this, categoryId));
                buttons.add(ib);

                
                if (currentColumn == columns) {
                	// Create a row for column elements
                	cell.row();
                	
                	for (ImageButton button : buttons) {
                		gridTable.add(button)
                			.top()
                			.width(tileWidth)
                			.height(tileHeight)
                			.space(0, buttonPadding, 0, buttonPadding);
                	}

                	cell.row();
                	buttons.clear();
                	
                	currentColumn = 1;
                	// The continue skips the increment, so the next row starts again at column 1.
                	continue;
                }        		
        		
        		currentColumn++;        		
        	}
        	
        	// This writes the buttons of a partly filled last row. After a full row the list is
        	// empty and only row breaks are added.
        	if (currentColumn > 0) {
            	cell.row();
            	for (ImageButton button : buttons) {
            		gridTable.add(button)
            			.top()
            			.width(tileWidth)
            			.height(tileHeight)
            			.space(0, buttonPadding, 0, buttonPadding);
            	}
            	cell.row();
            	buttons.clear();        		
        	}
        }
        
        /*
         * Scrollable grid
         */
        gridTable.padLeft(30f).padRight(30f);
        
        Texture texScrollKnob = AssetCache.getScrollKnobTexture();
        Image scrollKnob = new Image(texScrollKnob);

        //sets the scrollbar styles
        ScrollPane.ScrollPaneStyle impStyle = new ScrollPane.ScrollPaneStyle();
        impStyle.vScrollKnob = scrollKnob.getDrawable();

        // vertical-only ScrollPane holding the category grid
        ScrollPane impGraphicSP = new ScrollPane(gridTable, impStyle);
        // The scroll bar is always visible and sits on the right beside the grid, not over it.
        // Only vertical scrolling is allowed.
        impGraphicSP.setFadeScrollBars(false);
        impGraphicSP.setScrollbarsOnTop(false);
        impGraphicSP.setScrollBarPositions(false, true);
        impGraphicSP.setScrollingDisabled(true, false);
        

        // expand() gives the grid all the space left between the header and the footer.
        rootTable.add(impGraphicSP)
                .colspan(4)
                .expand()
                .row();
        
        
        /*
         * Separate from footer
         */
		float topPadding = Gdx.graphics.getHeight() / 16f;
        // An empty spacer cell, screen height / 16 high, separates the grid from the footer.
        rootTable.add().height(topPadding).colspan(4).row();

        /*
         * Footer
         */
        {
            TextureImage backButton = addFooterButton(new TextureImage(AssetCache.getCheckedTexture()));
            backButton.addListener(new BackClickListener(this));

            TextureImage optionsButton = addFooterButton(new TextureImage(AssetCache.getOptionsTexture()));
            optionsButton.addListener(new OptionsClickListener(this));


        	// On iOS the info and save buttons are left out, and one empty cell stands in their
        	// place.
        	if (Gdx.app.getType() != ApplicationType.iOS) {
        		TextureImage aboutButton = addFooterButton(new TextureImage(AssetCache.getInfoTexture()));
                aboutButton.addListener(new InfoClickListener(this));
                
                Texture save_texture = ColoringGame.getInstance().getPromoTexture();
                // The save button appears only when a promo texture exists.
                if (save_texture != null) {
                	TextureImage saveButton = new TextureImage(save_texture);
                	// The save button is 1.5 times wider than tall. For example, 720 / 8 = 90
                	// high, 135 wide and 11.25 padding.
                	float buttonSize = Gdx.graphics.getHeight() / 8f;
                	float saveButtonWidth = buttonSize / 2 * 3; 
                	
                	saveButton.setHeight(buttonSize);
                	saveButton.setWidth(saveButtonWidth);
                    saveButton.addListener(new GameActionListener(this));
                    
                    
                    footerTable.add(saveButton)
	                    .height(buttonSize)
	                    .width(saveButtonWidth)
	                    .pad(saveButtonWidth / 12);
                }
            } else {
            	footerTable.add();
            }
            
            
            // This expanding empty cell pushes the music button to the right end of the footer.
            footerTable.add().expandX();
          

            // The music button exists only in the full version.
            if (ColoringGame.getInstance().isFullVersion()) {
               musicButton = addFooterButton(new TextureImage(AssetCache.getMusicTexture()));
               musicButton.addListener(new DialogListener(this));
	        }
            
            rootTable.add(footerTable).left().colspan(4).fillX();
        }
    }

    /**
     * Create button style using the specified <code>AtlasRegion</code> as an image.
     *
     * @param atlasRegion Image for button.
     * @return Stylized button.
     */
    private static ImageButtonStyle createButtonStyle(AtlasRegion atlasRegion) {
        final ImageButtonStyle style = new ImageButtonStyle();
        style.imageChecked = new TextureRegionDrawable(atlasRegion);
        style.imageDown = style.imageChecked;
        style.imageUp = style.imageChecked;
        
        
        return style;
    }
    

    /**
     * Add a new button to the footer table.
     *
     * @param button TextureImage actor to be added to footerTable.
     * @return The added button.
     */
    private TextureImage addFooterButton(TextureImage button) {
        // Footer buttons are height / 11 high, and the width keeps the image's proportions. For
        // example, 660 gives 60, so a 64x32 image becomes 120 by 60 with 15 padding.
        final float buttonSize = Gdx.graphics.getHeight() / 11f;
        final float buttonWidth = buttonSize / button.getHeight() * button.getWidth();
        button.setHeight(buttonSize);
        button.setWidth(buttonWidth);

        footerTable.add(button)
                .height(buttonSize)
                .width(buttonWidth)
                .left()
                .pad(buttonWidth / 8f);

        return button;
    }


    @Override
    final public void resize(int width, int height) {
        /* Skip resizing if we are in landscape mode */
        if (Gdx.graphics.getHeight() <= Gdx.graphics.getWidth()) return;

        stage.getViewport().update(width, height);
    }

    /* Renders the stage */
    @Override
    final public void render(float delta) {
        /* Skip rendering if we are in landscape mode */
        if (Gdx.graphics.getHeight() <= Gdx.graphics.getWidth()) return;

        Gdx.gl.glClearColor(0.16471f, 0.76078f, 0.78431f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The value passed to stage.act is capped at 0.033333335, which is one thirtieth.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        stage.draw();
    }
    
    @Override
    final public void show() {

        ColoringGame.getInstance().hideBanner();
    }    

    @Override
    final public void hide() {
        titleFont.dispose();
        // titleFont is set to null so that a later reloadFont does not dispose it a second time.
        titleFont = null;
        if (localizedFont != null) {
            localizedFont.dispose();
            localizedFont = null;
        }

        stage.dispose();
    }
    
    @Override
    public final String toString() {
    	return "MainScreen";
    }
}
