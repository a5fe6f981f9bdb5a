/*
 * Builds a scrollable three-column grid of the pictures in one category's atlas, with a back
 * button and a sound toggle above it and a promotional tile after the last picture. The
 * constructor assembles the whole stage, loads the category atlas, installs an InputMultiplexer of
 * the stage plus a back-key handler, and loads the category's sounds. Taps reach openPicture and
 * goBack through separate listener classes, and each of those posts a new screen with
 * ColoringGame.postScreen. show starts the banner and music, render and resize act only in
 * portrait, and hide disposes the stage and atlas and stops the music.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.FileLocator;
import com.galratec.framework.coloring.SoundManager;

public final class CategoryScreen
  extends ScreenAdapter
{
  private Game game;
  /**
   * Package-visible so that BigPictureListener can build the Big picture path from it; it is also
   * handed to DrawingScreen and toString.
   */
  String categoryName;
  /**
   * Released in hide(), together with the stage.
   */
  private TextureAtlas atlas;
  private Skin skin;
  private Stage stage;
  private Table pictureTable;
  private Table rootTable;
  ImageButton backButton;
  /**
   * Package-visible because SoundToggleListener reads its checked state, and checked means sound
   * is off.
   */
  ImageButton soundButton;
  
  public CategoryScreen(Game parentApp, String category)
  {
    // setCatchBackKey(false) here pairs with true once the whole grid is built; keep both calls
    // around the construction.
    Gdx.input.setCatchBackKey(false);
    game = parentApp;
    categoryName = category;
    // Each category has its own atlas at pictures/<category>/atlas.pack; this screen owns it and
    // disposes it in dispose().
    atlas = new TextureAtlas(FileLocator.getFile("pictures").child(category).child("atlas.pack"));
    
    // The skin comes from the shared AssetCache, and this screen never disposes it.
    skin = AssetCache.getSkin();
    // ScreenViewport maps one stage unit to one pixel, so the pixel sizes below, worked out from
    // Gdx.graphics, apply directly.
    stage = new Stage(new ScreenViewport());
    pictureTable = new Table();
    
    rootTable = new Table();
    stage.addActor(rootTable);
    Texture background = AssetCache.getBackgroundTexture();
    rootTable.setBackground(new TextureRegionDrawable(new TextureRegion(background)));
    rootTable.setFillParent(true);
    
    Image backImageUp = new Image(AssetCache.getBackUpTexture());
    
    Image backImageDown = new Image(AssetCache.getBackDownTexture());
    ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
    backButtonStyle.imageUp = backImageUp.getDrawable();
    backButtonStyle.imageDown = backImageDown.getDrawable();
    backButton = new ImageButton(backButtonStyle);
    // Integer division: a screen height of 1920 gives 192.
    int backHeight = Gdx.graphics.getHeight() / 10;
    // space takes top, left, bottom and right in that order, so the gap of backHeight goes only
    // above and to the left of the back button.
    rootTable.add(backButton).height(backHeight).space(backHeight, backHeight, 0.0F, 0.0F).left();
    

    int viewHeight = Gdx.graphics.getHeight() / 10;
    // The sound slot is 60% of a tenth of the height; a height of 1920 gives 192 * 0.6 = 115.2.
    float soundHeight = viewHeight * 0.6F;
    
    ImageButton.ImageButtonStyle soundButtonStyle = new ImageButton.ImageButtonStyle();
    soundButtonStyle.imageChecked = new TextureRegionDrawable(new TextureRegion(AssetCache.getSoundOffTexture()));
    // Down and checked share one drawable object, so pressing shows the sound-off icon, and the
    // size setters below write that object twice.
    soundButtonStyle.imageDown = soundButtonStyle.imageChecked;
    soundButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(AssetCache.getSoundOnTexture()));
    
    float soundIconHeight = soundHeight * 0.8F;
    // The icon is 80% of the slot high, 92.16 for 115.2, and its width keeps the sound-on
    // texture's aspect ratio: a texture 100 wide and 50 high gives 184.32.
    float soundIconWidth = soundButtonStyle.imageUp.getMinWidth() * soundIconHeight / soundButtonStyle.imageUp.getMinHeight();
    soundButtonStyle.imageUp.setMinWidth(soundIconWidth);
    soundButtonStyle.imageUp.setMinHeight(soundIconHeight);
    soundButtonStyle.imageDown.setMinWidth(soundIconWidth);
    soundButtonStyle.imageDown.setMinHeight(soundIconHeight);
    soundButtonStyle.imageChecked.setMinWidth(soundIconWidth);
    soundButtonStyle.imageChecked.setMinHeight(soundIconHeight);
    soundButton = new ImageButton(soundButtonStyle);
    // The cell is a square of soundHeight * 0.8 with a right gap of soundHeight / 3 (92.16 and
    // 38.4 at height 1920), and row() ends the header so the scroll pane starts a new row.
    rootTable.add(soundButton).height(soundHeight * 0.8F).width(soundHeight * 0.8F).right().space(0.0F, 0.0F, 0.0F, soundHeight / 3.0F).row();
    

    // The checked state mirrors SoundManager, with checked meaning disabled, and
    // SoundToggleListener writes the inverse back on each tap.
    soundButton.setChecked(!SoundManager.isEnabled());
    soundButton.addListener(new SoundToggleListener(this));
    
    backButton.addListener(new ExitClickListener(this));
    


    Image scrollImage = new Image(AssetCache.getScrollKnobTexture());
    
    // The pane scrolls only vertically: vertical scrolling is forced, the knob never fades, the
    // bar sits at the right beside the content rather than over it, and horizontal scrolling is
    // off.
    ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
    style.vScrollKnob = scrollImage.getDrawable();
    ScrollPane pane = new ScrollPane(pictureTable, style);
    pane.setForceScroll(false, true);
    pane.setFadeScrollBars(false);
    pane.setScrollbarsOnTop(false);
    pane.setScrollBarPositions(false, true);
    pane.setScrollingDisabled(true, false);
    
    // expandY gives the pane all spare vertical space, and it spans three columns of the root
    // table.
    rootTable.add(pane).expandY().colspan(3);
    
    int space = Gdx.graphics.getWidth() / 15;
    
    // Three tiles per row. A screen width of 1080 gives space 72 and imageSize 360 - 86 = 274.
    int imageSize = Gdx.graphics.getWidth() / 3 - (int)(space * 1.2D);
    int count = 0;
    // three pictures per row
    for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
      // The same region is used for both up and down images, so a press does not swap the picture;
      // the button background comes from the skin's "picture" ButtonStyle.
      ImageButton pictureButton = new ImageButton(createPictureStyle(region, region, imageSize));
      pictureButton.setColor(Color.WHITE);
      Cell cellPicture = pictureTable.add(pictureButton).top().width(imageSize).height(imageSize).space(space);
      // count runs 0, 1, 2 and only the third cell calls row(), so 7 regions give rows of 3, 3 and
      // 1.
      if (count == 2) {
        cellPicture.row();
        count = 0;
      } else {
        count++;
      }
      pictureButton.addListener(new BigPictureListener(this, region));
    }
    
    // The extra tile is added without touching count, so it just takes the next cell in the
    // current row, or starts a row if the last region closed one.
    Texture extraTileTexture = AssetCache.getExtraTileTexture();
    ImageButton pictureButton = new ImageButton(createPictureStyle(new TextureRegion(extraTileTexture), new TextureRegion(extraTileTexture), imageSize));
    
    pictureButton.setColor(Color.WHITE);
    pictureTable.add(pictureButton).top().width(imageSize).height(imageSize).space(space);
    pictureButton.addListener(new ContinueClickListener(this));
    
    // The padding around the whole grid is width / 30, 36 px at a width of 1080.
    pictureTable.pad(Gdx.graphics.getWidth() / 30);
    
    rootTable.add().row();
    rootTable.add().row();
    rootTable.add().row();
    
    Gdx.input.setCatchBackKey(true);
    InputMultiplexer gridInput = new InputMultiplexer();
    // The stage is asked first; BackKeyListener gets the keyUp only when the stage does not claim
    // it.
    gridInput.addProcessor(stage);
    gridInput.addProcessor(new BackKeyListener(this));
    Gdx.input.setInputProcessor(gridInput);
    // The category name selects which sounds SoundManager loads.
    SoundManager.loadSound(category);
  }
  
  @Override
  public final void render(float frameDelta)
  {
    // Nothing is drawn or updated unless the screen is taller than wide.
    if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
      Gdx.gl.glClearColor(0.16471F, 0.76078F, 0.78431F, 1.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      // The delta is read from Gdx.graphics and capped at 1/30 s, so a 0.5 s stall advances stage
      // actions by only about 0.0333 s.
      float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F);
      stage.act(delta);
      stage.draw();
    }
  }
  
  @Override
  public final void show()
  {
    ColoringGame.getInstance().showBanner();
    SoundManager.playMusic();
  }
  
  @Override
  public final void resize(int width, int height)
  {
    // The same portrait-only guard as render, so a landscape resize leaves the viewport and layout
    // at their old size.
    if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
      stage.getViewport().update(width, height);
      rootTable.pack();
    }
  }
  
  @Override
  public final void resume()
  {
    super.resume();
    SoundManager.resumeMusic();
  }
  
  @Override
  public final void hide()
  {
    // Disposal happens here rather than in dispose, so a hidden instance is not shown again;
    // navigation in these screens always constructs a fresh screen.
    stage.dispose();
    SoundManager.stopMusic();
    atlas.dispose();
  }
  
  /**
   * Makes an ImageButton style from the skin's "picture" ButtonStyle, with both images scaled to
   * 80% of size in height and their width kept in proportion. For size 274 the height becomes
   * 219.2, and a 300x400 region gets width 300 * 219.2 / 400 = 164.4.
   */
  private ImageButton.ImageButtonStyle createPictureStyle(TextureRegion backRegion, TextureRegion frontRegion, float size)
  {
    TextureRegion backTexture = new TextureRegion(backRegion);
    TextureRegion frontTexture = new TextureRegion(frontRegion);
    
    ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle((Button.ButtonStyle)skin.get("picture", Button.ButtonStyle.class));
    
    imageButtonStyle.imageUp = new TextureRegionDrawable(backTexture);
    imageButtonStyle.imageDown = new TextureRegionDrawable(frontTexture);
    
    size *= 0.8F;
    
    float width = imageButtonStyle.imageUp.getMinWidth();
    float height = imageButtonStyle.imageUp.getMinHeight();
    float ratio = size / height;
    imageButtonStyle.imageUp.setMinHeight(size);
    imageButtonStyle.imageUp.setMinWidth(width * ratio);
    
    width = imageButtonStyle.imageDown.getMinWidth();
    height = imageButtonStyle.imageDown.getMinHeight();
    ratio = size / height;
    imageButtonStyle.imageDown.setMinHeight(size);
    imageButtonStyle.imageDown.setMinWidth(width * ratio);
    
    return imageButtonStyle;
  }
  
  /**
   * Called by BigPictureListener, it posts a DrawingScreen for the file's path and this category.
   */
  final void openPicture(FileHandle file) {
    ColoringGame.postScreen(new DrawingScreen(file.path(), game, categoryName, null));
  }
  
  /**
   * Shared by ExitClickListener and BackKeyListener, so the on-screen back button and the device
   * back key both lead to a new MainScreen.
   */
  final void goBack() {
    ColoringGame.postScreen(new MainScreen(game));
  }
  
  public final String toString()
  {
    return "CategoryScreen " + categoryName;
  }
}
