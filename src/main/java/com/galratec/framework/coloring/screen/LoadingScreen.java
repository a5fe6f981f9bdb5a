/*
 * Draws a loading screen (background, footer text, title and a row of ten progress dots) while
 * AssetCache loads the game's assets, then switches to MainScreen. Loading is driven across frames
 * by render. The first frame only sets startPending. The second calls AssetCache.loadAll, sets
 * finished and starts checking isLoaded, and once isLoaded is true an OpenHomeAction is posted.
 * show creates the batch, fonts and textures that render uses, so render needs show to have run
 * first, and hide disposes them.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.Assets;

public final class LoadingScreen
  extends ScreenAdapter
{
  final Game game;
  private SpriteBatch batch;
  private float titleX;
  private float titleY;
  private Texture background;
  private BitmapFont footerFont;
  private BitmapFont smallFont;
  private BitmapFont titleFont;
  private String titleText;
  private Texture[] dotTextures;
  private Assets assets;
  /**
   * Set on the first frame and consumed on the next, so loadAll starts only after one frame has
   * been drawn.
   */
  boolean startPending = false;
  
  /**
   * Becomes true once loadAll has been called, and only from then on is isLoaded checked.
   */
  boolean finished = false;
  boolean firstFrame = true;
  
  public LoadingScreen(Game parentApp) {
    game = parentApp;
    assets = ColoringGame.getInstance().getAssets();
  }
  
  @Override
  public final void render(float delta)
  {
    Gdx.gl.glClearColor(0.0F, 1.0F, 1.0F, 1.0F);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    int progress = AssetCache.getLoadProgress();
    batch.begin();
    // The background is stretched over the full screen size, whatever the texture's aspect ratio.
    batch.draw(background, 0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    footerFont.draw(batch, "by Example Studio", 30.0F, 30.0F);
    titleFont.draw(batch, titleText, titleX, titleY);
    
    // one dot per ten percent of loading progress
    float fullSize = Gdx.graphics.getWidth() / 25;
    // Dots start left of centre. Width 1000 gives fullSize 40 and x = 500 - 200 - 20 = 280.
    float x = Gdx.graphics.getWidth() / 2 - 5.0F * fullSize - 5.0F * fullSize / 10.0F;
    for (int i = 0; i < dotTextures.length; i++) {
      Sprite dot = new Sprite(dotTextures[i]);
      // Progress 35 gives 3, so dots 4 to 9 get Color.RED.
      if (progress / 10 < i) {
        dot.setColor(Color.RED);
      }
      // All dots share one y, half the height by integer division.
      dot.setPosition(x, Gdx.graphics.getHeight() / 2);
      dot.setSize(fullSize, fullSize);
      dot.draw(batch);
      // Each step is one dot plus a tenth of a dot; at width 1000 the dots start at 280, 320, 364
      // and so on, and the tenth one ends at 716.
      x += fullSize + fullSize / 10.0F;
    }
    batch.end();
    if (startPending) {
      // loadAll is called once, after the batch has finished drawing that frame.
      AssetCache.loadAll();
      startPending = false;
      finished = true;
    }
    if ((finished) && (AssetCache.isLoaded())) {
      // The screen change happens in OpenHomeAction, posted as a Runnable to the app, not directly
      // inside this render.
      Gdx.app.postRunnable(new OpenHomeAction(this));
    }
    // This check comes last, so the first call draws only and startPending takes effect on the
    // next call.
    if (firstFrame) {
      startPending = true;
      firstFrame = false;
    }
  }
  
  @Override
  public final void show()
  {
    batch = new SpriteBatch();
    // Loaded directly from the internal file rather than through AssetCache, because loadAll has
    // not run yet when show is called.
    background = new Texture(Gdx.files.internal(ColoringGame.getInstance().getSaveHelper().scrollKnobTexture().fileName));
    
    footerFont = new BitmapFont();
    footerFont.setColor(Color.GRAY);
    footerFont.getData().setScale(1.5F, 1.5F);
    
    smallFont = new BitmapFont();
    smallFont.setColor(Color.BLACK);
    
    // The generator is disposed once the title font is made; the generated BitmapFont is disposed
    // separately in hide.
    FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(Gdx.files.internal(assets.getFontPath()));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    // Only characters in this set get glyphs in the title font.
    parameter.characters = assets.getFontCharacters();
    titleText = assets.getTitle();
    
    // The font size comes from integer division of the screen width by 12.
    parameter.size = (Gdx.graphics.getWidth() / 12);
    titleFont = fontGen.generateFont(parameter);
    titleFont.setColor(Color.RED);
    titleFont.getData().setScale(1.0F, 1.0F);
    
    GlyphLayout label = new GlyphLayout(titleFont, titleText);
    // The title is centred on its measured width, with its baseline at 80% of the height; at width
    // 1080 a title 400 wide starts at x 340.
    titleX = (Gdx.graphics.getWidth() / 2 - label.width / 2.0F);
    titleY = (Gdx.graphics.getHeight() * 0.8F);
    fontGen.dispose();
    
    // Ten separate textures, one per dot; dispose() disposes each of them.
    dotTextures = new Texture[10];
    for (int i = 0; i < dotTextures.length; i++) {
      // Every dot loads the same zoomInIcon file.
      dotTextures[i] = new Texture(Gdx.files.internal(ColoringGame.getInstance().getSaveHelper().zoomInIcon().fileName));
    }
  }
  

  @Override
  public final void hide()
  {
    // show recreates everything disposed here, so each show and hide pair stays balanced.
    batch.dispose();
    background.dispose();
    footerFont.dispose();
    smallFont.dispose();
    titleFont.dispose();
    for (Texture t : dotTextures) {
      t.dispose();
    }
  }
  
  public final String toString()
  {
    return "";
  }
}
