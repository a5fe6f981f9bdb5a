/*
 * Runs through onFinish: it reloads the MainScreen's localized font, builds a PalettePanel of
 * three ColorChoice rows, wires an UnlockChoiceListener to it and adds it to the screen's stage.
 * The rows are the "Locked" text, which is marked selected, then "Buy" and "Review", each 90% of
 * the screen width and an eighth of its height.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Gdx;
import com.galratec.framework.coloring.palette.ColorChoice;
import com.galratec.framework.coloring.palette.PalettePanel;
import com.galratec.framework.coloring.countdown.OnFinishListener;

final class UnlockPrompt
  implements OnFinishListener
{
  UnlockPrompt(MainScreen screen) {
    this.screen = screen;
  }
  
  public final void onFinish() {
    // The font is reloaded first because every ColorChoice below is built with
    // screen.localizedFont.
    MainScreen.reloadLocalizedFont(screen);
    String text = screen.localeInfo.getText("Locked");
    // The height uses integer division, so 1920 gives rows 240 high, and a width of 1080 gives
    // rows 972 wide.
    ColorChoice buyText = new ColorChoice(screen.localizedFont, text, Gdx.graphics.getWidth() * 0.9F, Gdx.graphics.getHeight() / 8);
    buyText.select();
    PalettePanel choices = new PalettePanel(buyText, new ColorChoice(screen.localizedFont, screen.localeInfo.getText("Buy"), Gdx.graphics.getWidth() * 0.9F, Gdx.graphics.getHeight() / 8), new ColorChoice(screen.localizedFont, screen.localeInfo.getText("Review"), Gdx.graphics.getWidth() * 0.9F, Gdx.graphics.getHeight() / 8));
    

    choices.setPosition(choices.getX(), choices.getY());
    choices.setListener(new UnlockChoiceListener(this));
    screen.stage.addActor(choices);
  }
  
  final MainScreen screen;
}
