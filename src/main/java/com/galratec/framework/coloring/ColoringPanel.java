/*
 * Builds and runs a scene2d Stage for a coloring screen with four rows. The top row has ten tool
 * buttons and the ColoringCanvas fills the middle. The bottom row puts the undo button beside one
 * of three swappable scroll panes: color buttons, one button per default atlas region, or a
 * GiftTable. An optional solid banner strip sits below. Every size comes from cellSize, one
 * twelfth of the screen height. The constructor sets the shared textures and the canvas, then
 * build() creates the stage; resize() tears it down and rebuilds it only when cellSize changes,
 * and selectDefaultColor() then reselects red and the flood tool.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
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
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.screen.ColoringGame;
import com.galratec.framework.coloring.screen.DrawingScreen;
import com.galratec.framework.coloring.countdown.ColoringCanvas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColoringPanel {
   private final int columnCount = 12;
   private final int minSpacing = 1;
   private final int toolMargin = 9;
   Stage stage;
   private Table rootTable;
   private Table toolbarTable;
   private Table paletteTable;
   private Cell undoButtonCell;
   ImageButton homeButton;
   ImageButton clearButton;
   ImageButton saveButton;
   ImageButton pencilButton;
   ImageButton penButton;
   ImageButton brushButton;
   ImageButton eraserButton;
   ImageButton floodButton;
   ImageButton stickersButton;
   ImageButton giftButton;
   GiftTable canvasPanel;
   ImageButton selectedColorButton;
   int state;
   List colorButtons = new ArrayList();
   Color[] palette;
   String[] colorNames;
   final int toolPadding;
   final int borderWidth;
   final int brushSize;
   final float scaleX;
   final float scaleY;
   final int gap;
   ColorPalette extraColors;
   private Table swatchTable;
   TextureRegion selectedRegion;
   private LetterButton lastSelection;
   private Table brushTable;
   ScrollPane paletteScroll;
   ScrollPane swatchScroll;
   ScrollPane canvasScroll;
   ScrollPane extraScroll;
   Texture previewTexture;
   Texture backgroundTexture;
   Texture paletteTexture;
   /**
    * The pane currently placed beside the undo button; build() resets it to null so the first show
    * call adds a new cell instead of swapping the actor in an existing one.
    */
   ScrollPane activeScroll;
   final DrawingScreen context;
   Color currentColor;
   /**
    * One twelfth of the screen height, truncated by integer division, so a 720-pixel screen gives
    * 60; rewritten by resize().
    */
   private int cellSize;
   /**
    * Height of the banner strip at the bottom, read from the settings' getPictureCount(); when it
    * is zero no banner row is added.
    */
   int bottomHeight;
   /**
    * Height of the toolbar row, cellSize minus bottomHeight: with cellSize 60 and bottomHeight 10
    * it is 50.
    */
   private int toolWidth;
   private final Skin skin;
   public ColoringCanvas drawingArea;
   Button undoButton;
   /**
    * Background of every color button style, and the texture whose proportions set swatch widths
    * whenever a color is selected or deselected after the initial build.
    */
   Texture brushTexture;

   /**
    * The panel starts with a 24-entry palette. build() runs last because it reads skin,
    * drawingArea, undoButton and brushTexture, which are all set above it.
    */
   public ColoringPanel(DrawingScreen context, String name, Texture texture) {
      // Entries 0 to 11 are libGDX color constants and the rest are RGB values given as floats
      // from 0 to 1.
      this.palette = new Color[]{Color.WHITE, Color.BLACK, Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW, Color.ORANGE, Color.PINK, Color.MAGENTA, Color.GRAY, Color.DARK_GRAY, Color.CYAN, new Color(0.443137F, 0.443137F, 0.776471F, 1.0F), new Color(0.254902F, 0.411765F, 0.882353F, 1.0F), new Color(0.0F, 0.0F, 0.501961F, 1.0F), new Color(0.133333F, 0.545098F, 0.133333F, 1.0F), new Color(0.0F, 0.392157F, 0.0F, 1.0F), new Color(0.823529F, 0.411765F, 0.117647F, 1.0F), new Color(0.647059F, 0.164706F, 0.164706F, 1.0F), new Color(0.6F, 0.196078F, 0.8F, 1.0F), new Color(0.780392F, 0.0823529F, 0.521569F, 1.0F), new Color(0.545098F, 0.0F, 0.545098F, 1.0F), new Color(0.392157F, 0.584314F, 0.929412F, 1.0F), new Color(0.690196F, 0.188235F, 0.376471F, 1.0F)};
      // Names are handed out in order, first to the palette buttons and then to the extraColors
      // buttons in build(); the array holds more names than the palette has entries.
      this.colorNames = new String[]{"White", "Black", "Blue", "BrightGreen", "Red", "Yellow", "Orange", "Pink", "Purple", "Grey", "DarkGrey", "AquaMarine", "DarkBlue", "Blue", "NavyBlue", "Green", "DarkGreen", "Brown", "Crimson", "Violet", "Magenta", "Violet", "Blue", "Purple", "Yellow", "Honey", "Orange", "Red", "Purple", "Purple", "Purple", "BrownishGreen", "Green", "Green", "Green", "Blue", "Blue", "Blue", "DarkBlue", "Brown", "Brown", "Grey", "Blue", "Blue", "BrightGreen"};
      this.toolPadding = 6;
      this.borderWidth = 15;
      this.brushSize = 30;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.gap = 4;
      this.extraColors = new ColorPalette();
      this.swatchTable = null;
      this.selectedRegion = null;
      this.lastSelection = null;
      this.brushTable = null;
      this.paletteScroll = null;
      this.swatchScroll = null;
      this.canvasScroll = null;
      this.extraScroll = null;
      this.previewTexture = null;
      this.backgroundTexture = null;
      this.paletteTexture = null;
      this.activeScroll = null;
      this.context = context;
      this.currentColor = new Color();
      this.cellSize = Gdx.graphics.getHeight() / 12;
      this.bottomHeight = ColoringGame.getInstance().getSettings().getPictureCount();
      this.toolWidth = this.cellSize - this.bottomHeight;
      this.skin = new Skin();
      this.skin.addRegions(AssetCache.getAtlas());
      this.drawingArea = new ColoringCanvas(name, texture);
      TextureRegionDrawable buttonDrawable = new TextureRegionDrawable(new TextureRegion(AssetCache.getButtonTexture()));
      // Up and down share one drawable and no checked drawable is given.
      Button.ButtonStyle buttonStyle = new Button.ButtonStyle(buttonDrawable, buttonDrawable, null);
      buttonStyle.disabled = new TextureRegionDrawable(new TextureRegion(AssetCache.getButtonDisabledTexture()));
      this.undoButton = new Button(buttonStyle);
      this.undoButton.addListener(new UndoClickListener(this));
      // The undo button starts disabled.
      this.undoButton.setDisabled(true);
      this.drawingArea.addListener(new ColorCountListener(this));
      this.brushTexture = AssetCache.getSwatchBackgroundTexture();
      this.build();
   }

   private void build() {
      // On a rebuild from resize() the old stage, its input registration and the pane contents are
      // released first.
      if(this.stage != null) {
         this.disposeStage();
      }

      this.stage = new Stage(new ScreenViewport());
      // The stage gets input only when the current processor is an InputMultiplexer; with any
      // other processor, or none, the stage is not registered here.
      InputProcessor processor = Gdx.input.getInputProcessor();
      if(processor != null && processor instanceof InputMultiplexer) {
         ((InputMultiplexer)processor).addProcessor(this.stage);
      }

      this.activeScroll = null;
      this.rootTable = new Table();
      this.toolbarTable = new Table();
      this.paletteTable = new Table();
      // Cleared because the list is refilled from scratch below; without it the old buttons would
      // stay in front and index 4 in selectDefaultColor() would reach a button from the discarded
      // stage.
      this.colorButtons.clear();
      this.rootTable.setFillParent(true);
      // This style is shared by the palette pane and the GiftTable pane, while the swatch pane
      // gets its own.
      final ScrollPane.ScrollPaneStyle paneStyle = new ScrollPane.ScrollPaneStyle();
      this.paletteScroll = new ScrollPane(this.paletteTable, paneStyle);
      this.paletteScroll.setOverscroll(false, false);
      this.swatchTable = new Table();
      ScrollPane.ScrollPaneStyle swatchPaneStyle = new ScrollPane.ScrollPaneStyle();
      this.swatchScroll = new ScrollPane(this.swatchTable, swatchPaneStyle);
      this.swatchScroll.setOverscroll(false, false);

      // One ToolButton per region of the default atlas, each cellSize wide, laid out in a single
      // row of the swatch pane.
      for(TextureAtlas.AtlasRegion region : (Iterable<TextureAtlas.AtlasRegion>)AssetCache.getDefaultAtlasRegions()) {
         ToolButton toolButton = new ToolButton(region, region, this.cellSize, this);
         // The first region starts out selected
         if(this.selectedRegion == null) {
            // Runs only while selectedRegion is null, so on a rebuild, where it is already set, no
            // button is checked here.
            this.selectedRegion = toolButton.getRegion();
            toolButton.setChecked(true);
         }

         toolButton.setColor(Color.WHITE);
         this.swatchTable.add(toolButton).top().width((float)this.cellSize).fillY();
      }

      this.swatchTable.setHeight((float)this.cellSize);
      this.canvasPanel = new GiftTable(this.cellSize, this.cellSize, this);
      this.canvasScroll = new ScrollPane(this.canvasPanel.table, paneStyle);
      this.canvasScroll.setOverscroll(false, false);
      AssetCache.loadRegions();
      this.backgroundTexture = AssetCache.getToolbarTexture();
      // Repeat wrapping lets the Sprites below, sized to the full screen width in texels, tile the
      // texture rather than clamp at its edges.
      this.backgroundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
      Sprite sprite = new Sprite(this.backgroundTexture, Gdx.graphics.getWidth(), this.toolWidth);
      SpriteDrawable toolbarBackground = new SpriteDrawable(sprite);
      this.toolbarTable.setBackground(toolbarBackground);
      sprite = new Sprite(this.backgroundTexture, Gdx.graphics.getWidth(), this.cellSize);
      Image paletteBackground = new Image(new SpriteDrawable(sprite));
      // Placed on top of the banner and one cellSize tall, so it lies behind the bottom row; it is
      // added before rootTable, so it is drawn underneath.
      paletteBackground.setPosition(0.0F, (float)this.bottomHeight);
      this.stage.addActor(paletteBackground);
      // The order of these calls is the left-to-right order of the toolbar.
      this.homeButton = new ImageButton(this.createToolStyle("home", "homeSelected"));
      this.addToolButton(this.homeButton, true).left();
      this.clearButton = new ImageButton(this.createToolStyle("clear", "clearSelected"));
      this.addToolButton(this.clearButton, true);
      this.saveButton = new ImageButton(this.createToolStyle("save", "saveSelected"));
      this.addToolButton(this.saveButton, true);
      this.floodButton = new ImageButton(this.createToolStyle("flood", "floodSelected"));
      this.addToolButton(this.floodButton, true);
      this.pencilButton = new ImageButton(this.createToolStyle("pencil", "pencilSelected"));
      this.addToolButton(this.pencilButton, true);
      this.penButton = new ImageButton(this.createToolStyle("pen", "penSelected"));
      this.addToolButton(this.penButton, true);
      this.brushButton = new ImageButton(this.createToolStyle("brush", "brushSelected"));
      this.addToolButton(this.brushButton, true);
      this.eraserButton = new ImageButton(this.createToolStyle("eraser", "eraserSelected"));
      // The last three buttons get no spacing and one extra pixel of width.
      this.addToolButton(this.eraserButton, false);
      this.stickersButton = new ImageButton(this.createToolStyle("stickers", "stickersSelected"));
      this.addToolButton(this.stickersButton, false).right();
      this.giftButton = new ImageButton(this.createToolStyle("gift", "giftSelected"));
      this.addToolButton(this.giftButton, false).right();
      // Row layout: toolbar, drawing area, then the undo button and the active scroll, then the
      // banner. Every full-width row spans both columns.
      this.rootTable.add(this.toolbarTable).colspan(2).height((float)this.toolWidth).expandX();
      this.rootTable.row();
      this.rootTable.add(this.drawingArea).colspan(2).top().fill().expand();
      this.rootTable.row();
      this.paletteTexture = AssetCache.getSwatchTexture();
      // Shared by both loops, so extra colors take the names after the 24 palette entries; a
      // button past the end of colorNames gets no name here.
      int nameIndex = 0;

      // Palette buttons are added first, so index i of colorButtons matches palette[i];
      // selectDefaultColor() depends on this for index 4.
      for(int i = 0; i < this.palette.length; ++i) {
         ColorButton button = new ColorButton(this.context, this, this.createSwatchStyle(this.paletteTexture, this.paletteTexture));
         button.setColor(this.palette[i]);
         this.colorButtons.add(button);
         button.setChecked(false);
         if(nameIndex < this.colorNames.length) {
            button.soundName = this.colorNames[nameIndex];
            ++nameIndex;
         }

         Cell cell = this.paletteTable.add(button).bottom();
         this.colorButtons.size();
         // Unselected size: three quarters of cellSize tall, with the width taken from
         // paletteTexture's proportions.
         button.cell = this.layoutSwatch(cell, this.paletteTexture, 0.75F, button);
      }

      Iterator colorIterator = this.extraColors.colors.iterator();

      while(colorIterator.hasNext()) {
         Color color = (Color)colorIterator.next();
         ColorButton button = new ColorButton(this.context, this, this.createSwatchStyle(this.paletteTexture, this.paletteTexture));
         button.setColor(color);
         if(nameIndex < this.colorNames.length) {
            button.soundName = this.colorNames[nameIndex];
            ++nameIndex;
         }

         this.colorButtons.add(button);
         button.setChecked(false);
         Cell cell = this.paletteTable.add(button).bottom();
         this.colorButtons.size();
         button.cell = this.layoutSwatch(cell, this.paletteTexture, 0.75F, button);
      }

      // Added before showPaletteScroll() so the undo button takes the first column of the bottom
      // row and the pane the second; its size is cellSize * 0.8 truncated, 48 for cellSize 60.
      this.undoButtonCell = this.rootTable.add(this.undoButton).size((float)((int)((double)this.cellSize * 0.8D))).padRight(5.0F);
      this.showPaletteScroll();
      this.homeButton.addListener(new ColorResetListener(this));
      this.clearButton.addListener(new ClearClickListener(this));
      this.saveButton.addListener(new ScreenshotClickListener(this));
      this.floodButton.addListener(new ExitClickListener(this));
      this.pencilButton.addListener(new BrushSixClickListener(this));
      this.penButton.addListener(new BrushFifteenClickListener(this));
      this.brushButton.addListener(new BrushThirtyClickListener(this));
      this.eraserButton.addListener(new ResetClickListener(this));
      this.stickersButton.addListener(new LoadClickListener(this));
      this.giftButton.addListener(new SeriesClickListener(this));
      this.rootTable.row();
      // Solid strip of the banner color along the bottom edge
      if(this.bottomHeight > 0) {
         // A 1x1 pixmap in the primary color, made into a texture and stretched over a full-width
         // row bottomHeight tall.
         Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
         pixmap.setColor(ColoringGame.getInstance().getSettings().getPrimaryColor());
         pixmap.fill();
         this.previewTexture = new Texture(pixmap);
         Image bannerImage = new Image(this.previewTexture);
         // The pixmap is disposed once the texture is built from it; previewTexture itself is
         // released in disposeStage().
         pixmap.dispose();
         this.rootTable.add(bannerImage).colspan(2).fill().height((float)this.bottomHeight).expandX();
      }

      this.rootTable.row();
      this.stage.addActor(this.rootTable);
   }

   public final void uncheckSwatches() {
      // Each child is cast to ImageButton, so the swatch table must hold nothing else.
      Iterator iterator = this.swatchTable.getChildren().iterator();

      while(iterator.hasNext()) {
         ImageButton button = (ImageButton)iterator.next();
         if(button.isChecked()) {
            button.setChecked(false);
         }
      }

   }

   public final void selectDefaultColor() {
      this.uncheckColorButtons();
      this.uncheckTools();
      this.uncheckColorButtons();
      // Index 4 is Color.RED, the fifth palette entry; this needs build() to have created at least
      // five color buttons.
      this.highlightColorButton((ColorButton)this.colorButtons.get(4));
      this.currentColor = this.palette[4];
      this.drawingArea.setColor(this.currentColor);
      ((ColorButton)this.colorButtons.get(4)).setChecked(true);
      ((ColorButton)this.colorButtons.get(4)).validate();
      Gdx.graphics.requestRendering();
      // Must come after currentColor is assigned, because selectFloodTool() passes currentColor to
      // the canvas as the flood color.
      this.selectFloodTool();
   }

   /**
    * Unchecks the selected color buttons and shrinks them back to their normal size.
    */
   public final void uncheckColorButtons() {
      this.paletteTable.invalidate();

      for(int i = 0; i < this.colorButtons.size(); ++i) {
         if(((ColorButton)this.colorButtons.get(i)).isChecked()) {
            ((ColorButton)this.colorButtons.get(i)).setChecked(false);
            ColorButton button = (ColorButton)this.colorButtons.get(i);
            Cell cell = ((ColorButton)this.colorButtons.get(i)).cell;
            this.colorButtons.size();
            // Shrinks the button back to three quarters of cellSize, with the width now taken from
            // brushTexture's proportions.
            button.cell = this.layoutSwatch(cell, this.brushTexture, 0.75F, (ColorButton)this.colorButtons.get(i));
         }
      }

      this.rootTable.invalidate();
   }

   public final void highlightColorButton(ColorButton button) {
      button.invalidate();
      Cell cell = button.cell;
      this.colorButtons.size();
      // Raises the cell to the full cellSize: with cellSize 60 the height grows from 45 to 60.
      button.cell = this.layoutSwatch(cell, this.brushTexture, 1.0F, button);
      this.rootTable.invalidate();
   }

   private ImageButton.ImageButtonStyle createSwatchStyle(Texture image, Texture pressedImage) {
      // Each call makes new drawables, so the min sizes that layoutSwatch() later sets on imageUp
      // and imageDown affect only one button.
      TextureRegion imageRegion = new TextureRegion(image);
      TextureRegion pressedRegion = new TextureRegion(pressedImage);
      TextureRegion backgroundRegion = new TextureRegion(this.brushTexture);
      ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
      style.down = new TextureRegionDrawable(backgroundRegion);
      style.checked = new TextureRegionDrawable(backgroundRegion);
      style.up = new TextureRegionDrawable(backgroundRegion);
      style.imageUp = new TextureRegionDrawable(imageRegion);
      style.imageDown = new TextureRegionDrawable(pressedRegion);
      return style;
   }

   /**
    * The width is the texture width times cellSize * 0.75 / its height. With cellSize 60, width 40
    * and height 80, it is 40 * 45 / 80 = 22.5, truncated to 22, and spacing is 3. Only the height
    * depends on heightScale.
    */
   private Cell layoutSwatch(Cell cell, Texture texture, float heightScale, ColorButton button) {
      int width = (int)(texture.getWidth() * ((float)this.cellSize * 0.75F / (float)texture.getHeight()));
      cell.bottom().height((float)this.cellSize * heightScale).width((float)width);
      cell.space((int)((float)width * 0.15F));
      // The button and its up and down images get the cell's min size, so the image is drawn at
      // cell size instead of the texture's own size.
      button.setSize(cell.getMinWidth(), cell.getMinHeight());
      button.getStyle().imageUp.setMinWidth(cell.getMinWidth());
      button.getStyle().imageUp.setMinHeight(cell.getMinHeight());
      button.getStyle().imageDown.setMinWidth(cell.getMinWidth());
      button.getStyle().imageDown.setMinHeight(cell.getMinHeight());
      return cell;
   }

   final void showPaletteScroll() {
      // Does nothing when the palette pane is already shown.
      if(this.activeScroll != this.paletteScroll) {
         if(this.activeScroll != null) {
            // The pane always sits in the same cell, found through the actor now in it, so
            // swapping keeps the row layout.
            this.rootTable.getCell(this.activeScroll).setActor(this.paletteScroll).height((float)this.cellSize);
            // This restores the undo button that the other two views shrink to zero.
            this.undoButtonCell.size((float)((int)((double)this.cellSize * 0.8D)));
         } else {
            // First show after build(): the cell is created here, right after the undo button's
            // cell in the same row.
            this.rootTable.add(this.paletteScroll).height((float)this.cellSize).bottom().left().expandX();
         }

         this.activeScroll = this.paletteScroll;
      }

   }

   final void showSwatchScroll() {
      if(this.activeScroll != this.swatchScroll) {
         // A size of zero hides the undo button while the swatches are shown.
         this.undoButtonCell.size(0.0F);
         if(this.activeScroll != null) {
            this.rootTable.getCell(this.activeScroll).setActor(this.swatchScroll).height(this.cellSize * 1.0F);
         } else {
            this.rootTable.add(this.swatchScroll).height(this.cellSize * 1.0F).left();
         }

         this.activeScroll = this.swatchScroll;
      }

   }

   final void showCanvasScroll() {
      if(this.activeScroll != this.canvasScroll) {
         // A size of zero hides the undo button while the canvas table is shown.
         this.undoButtonCell.size(0.0F);
         if(this.activeScroll != null) {
            this.rootTable.getCell(this.activeScroll).setActor(this.canvasScroll).height(this.cellSize * 1.0F);
         } else {
            this.rootTable.add(this.canvasScroll).height(this.cellSize * 1.0F).left();
         }

         this.activeScroll = this.canvasScroll;
      }

   }

   public final void uncheckTools() {
      this.homeButton.setChecked(false);
      this.clearButton.setChecked(false);
      this.saveButton.setChecked(false);
      this.pencilButton.setChecked(false);
      this.penButton.setChecked(false);
      this.brushButton.setChecked(false);
      this.eraserButton.setChecked(false);
      this.floodButton.setChecked(false);
      this.stickersButton.setChecked(false);
      this.giftButton.setChecked(false);
   }

   /**
    * Clears every tool, checks only the flood button and records it in selectedColorButton;
    * currentColor must already hold the color to flood with.
    */
   final void selectFloodTool() {
      this.drawingArea.setFloodColor(this.currentColor);
      this.uncheckTools();
      this.floodButton.setChecked(true);
      this.selectedColorButton = this.floodButton;
   }

   private Cell addToolButton(ImageButton button, boolean withSpacing) {
      // Ten buttons share the screen width
      int width = (Gdx.graphics.getWidth() - 9) / 10 - 1;
      // On a 1280-pixel screen the width is 1271 / 10 - 1 = 126, and buttons without spacing get
      // 127.
      if(!withSpacing) {
         ++width;
      }

      Cell cell = this.toolbarTable.add(button).top().height((float)this.toolWidth).width((float)width);
      if(withSpacing) {
         cell.space(1.0F);
      }

      return cell;
   }

   private ImageButton.ImageButtonStyle createToolStyle(String name, String selectedName) {
      ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
      style.imageChecked = this.skin.getDrawable(selectedName);
      style.imageUp = this.skin.getDrawable(name);
      style.imageDown = this.skin.getDrawable(selectedName);
      // Up and down images are scaled to 0.95 of cellSize keeping their aspect ratio: cellSize 60
      // gives height 57, and a 40x80 image becomes 28.5 wide. imageChecked is left at its own
      // size.
      float height = (float)this.cellSize * 0.95F;
      float width = style.imageUp.getMinWidth() * height / style.imageUp.getMinHeight();
      style.imageUp.setMinHeight(height);
      style.imageUp.setMinWidth(width);
      width = style.imageDown.getMinWidth() * height / style.imageDown.getMinHeight();
      style.imageDown.setMinHeight(height);
      style.imageDown.setMinWidth(width);
      return style;
   }

   public final void resize(int screenWidth, int screenHeight) {
      if(this.stage != null) {
         int previousCellSize = this.cellSize;
         this.cellSize = screenHeight / 12;
         this.toolWidth = this.cellSize - this.bottomHeight;
         // The true flag recenters the camera on the new viewport.
         this.stage.getViewport().update(screenWidth, screenHeight, true);
         // Rebuilds only when the truncated cellSize changes: going from 720 to 730 pixels keeps
         // 60, so only the viewport is updated.
         if(previousCellSize != this.cellSize) {
            this.drawingArea.setSize(0.0F, 0.0F);
            this.build();
            // The rebuilt color buttons start unchecked, so the default color and the flood tool
            // are selected again.
            this.selectDefaultColor();
         }

         Gdx.graphics.requestRendering();
      }
   }

   public final int getCellSize() {
      return this.cellSize;
   }

   private void disposeStage() {
      InputProcessor inputprocessor = Gdx.input.getInputProcessor();

      if(inputprocessor != null && inputprocessor instanceof InputMultiplexer) {
         ((InputMultiplexer)inputprocessor).removeProcessor(stage);
      }

      if(stage != null) {
         stage.dispose();
         stage = null;
      }
      if(previewTexture != null) {
         previewTexture.dispose();
      }

      // Only the tables of panes not currently shown are cleared here.
      if(activeScroll != swatchScroll) {
         swatchTable.clear();
      }

      if(activeScroll != canvasScroll) {
         canvasPanel.table.clear();
      }
      if(activeScroll != paletteScroll) {
         paletteTable.clear();
      }
      canvasPanel.dispose();
   }

   public final void dispose() {
      this.disposeStage();
      this.drawingArea.dispose();
      this.skin.dispose();
   }

   public final void render() {
      if(this.stage != null) {
         // The frame time is capped at 1/30 s, so a 0.1 s stall advances actions by only about
         // 0.033 s.
         this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
         this.stage.draw();
      }
   }

   public final void selectSticker(TextureRegion sticker) {
      // The region is stored before it goes to the canvas, so a later rebuild finds selectedRegion
      // already set.
      this.selectedRegion = sticker;
      this.drawingArea.placeSticker(this.selectedRegion);
   }
}
