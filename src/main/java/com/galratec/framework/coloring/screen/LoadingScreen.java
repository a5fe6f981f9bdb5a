package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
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
   * Three-step start: the first frame sets startPending, the next one calls loadAll() and sets
   * finished, and later frames wait for isLoaded(). This way at least one frame is drawn before
   * loading begins.
   */
  boolean startPending = false;
  
  boolean finished = false;
  boolean firstFrame = true;
  
  public LoadingScreen(Game parentApp) {
    game = parentApp;
    assets = ColoringGame.getInstance().getAssets();
  }
  
  @Override
  public final void b()
  {
    Gdx.g.glClearColor(0.0F, 1.0F, 1.0F, 1.0F);
    Gdx.g.glClear(16384);
    int progress = AssetCache.getLoadProgress();
    batch.a();
    batch.a(background, 0.0F, 0.0F, Gdx.b.a(), Gdx.b.b());
    footerFont.a(batch, "by Example Studio", 30.0F, 30.0F);
    titleFont.a(batch, titleText, titleX, titleY);
    
    // one dot per ten percent of loading progress
    float fullSize = Gdx.b.a() / 25;
    // Dots start left of centre. Gdx.b.a() = 1000 gives fullSize 40 and x = 500 - 200 - 20 = 280.
    float x = Gdx.b.a() / 2 - 5.0F * fullSize - 5.0F * fullSize / 10.0F;
    for (int i = 0; i < dotTextures.length; i++) {
      Sprite dot = new Sprite(dotTextures[i]);
      // Progress 35 gives 3, so dots 4 to 9 get Color.z.
      if (progress / 10 < i) {
        dot.a(Color.z);
      }
      dot.b(x, Gdx.b.b() / 2);
      dot.a(fullSize, fullSize);
      dot.a(batch);
      x += fullSize + fullSize / 10.0F;
    }
    batch.b();
    if (startPending) {
      AssetCache.loadAll();
      startPending = false;
      finished = true;
    }
    if ((finished) && (AssetCache.isLoaded())) {
      // The screen change happens in OpenHomeAction, passed as a Runnable to Gdx.a.a, not directly
      // inside this render.
      Gdx.a.a(new OpenHomeAction(this));
    }
    if (firstFrame) {
      startPending = true;
      firstFrame = false;
    }
  }
  
  @Override
  public final void a()
  {
    batch = new SpriteBatch();
    background = new Texture(Gdx.e.b(ColoringGame.getInstance().getSaveHelper().scrollKnobTexture().a));
    
    footerFont = new BitmapFont();
    footerFont.a(Color.e);
    footerFont.i().a(1.5F, 1.5F);
    
    smallFont = new BitmapFont();
    smallFont.a(Color.b);
    
    FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(Gdx.e.b(assets.getFontPath()));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    parameter.o = assets.getFontCharacters();
    titleText = assets.getTitle();
    
    // The font size comes from integer division of Gdx.b.a() by 12.
    parameter.a = (Gdx.b.a() / 12);
    titleFont = fontGen.a(parameter);
    titleFont.a(Color.z);
    titleFont.i().a(1.0F, 1.0F);
    
    GlyphLayout label = new GlyphLayout(titleFont, titleText);
    // titleX is measured with the generated font, so the title is centred at that font's size.
    titleX = (Gdx.b.a() / 2 - label.b / 2.0F);
    titleY = (Gdx.b.b() * 0.8F);
    // The generator is disposed once the only font it makes has been generated.
    fontGen.dispose();
    
    // Ten separate textures, one per dot; d() disposes each of them.
    dotTextures = new Texture[10];
    for (int i = 0; i < dotTextures.length; i++) {
      dotTextures[i] = new Texture(Gdx.e.b(ColoringGame.getInstance().getSaveHelper().zoomInIcon().a));
    }
  }
  

  @Override
  public final void d()
  {
    batch.dispose();
    background.dispose();
    footerFont.dispose();
    smallFont.dispose();
    titleFont.dispose();
    Texture[] arrayOfTexture = dotTextures;int j = arrayOfTexture.length; for (int i = 0; i < j; i++) { Texture t = arrayOfTexture[i];
      t.dispose();
    }
  }
  
  public final String toString()
  {
    return "";
  }
}
