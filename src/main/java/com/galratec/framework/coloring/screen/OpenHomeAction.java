/*
 * Runnable that LoadingScreen posts once assets are loaded; on the render thread it sets a new
 * MainScreen as the game's screen.
 */
package com.galratec.framework.coloring.screen;

final class OpenHomeAction
  implements Runnable
{
  OpenHomeAction(LoadingScreen screen) {
    this.screen = screen;
  }
  
  public final void run() {
    MainScreen mainScreen = new MainScreen(screen.game);
    screen.game.setScreen(mainScreen);
  }
  
  final LoadingScreen screen;
}
