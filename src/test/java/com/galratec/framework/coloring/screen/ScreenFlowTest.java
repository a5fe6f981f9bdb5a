/*
 * Walks the game through its screens by tapping actors found through their listener types and
 * pressing BACK. After each step, nextScreen waits for a screen of the expected type that differs
 * from the one passed in. This way a screen of the same type that is still showing is not mistaken
 * for the new one. Host calls are read from GameHarness.hostCalls, which is cleared before the
 * steps whose calls are checked.
 */
package com.galratec.framework.coloring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.framework.coloring.GameHarness;

import org.junit.Test;

/**
 * The screen flow of the running game: loading, the main menu, a category, a picture, and the
 * ways back.
 */
public class ScreenFlowTest {

	@Test
	public void loadingEndsInTheMainMenu() {
		// Remembered so that a MainScreen already showing is not accepted as the one loading
		// produces.
		Object before = GameHarness.call(() -> GameHarness.game().getScreen());
		GameHarness.run(() -> GameHarness.game().setScreen(new LoadingScreen(GameHarness.game())));
		MainScreen main = ScreenTesting.nextScreen(MainScreen.class, before);
		// A filled grid shows that the menu built its category tiles.
		assertTrue(GameHarness.call(() -> main.gridTable.hasChildren()));
	}

	@Test
	public void categoryOpensItsPicturesAndAPictureOpensTheDrawing() {
		MainScreen main = ScreenTesting.openMainScreen();
		GameHarness.tap(ScreenTesting.actorWith(CategoryClickListener.class,
				listener -> listener.category.equals("Christmas")));
		CategoryScreen category = ScreenTesting.nextScreen(CategoryScreen.class, main);
		assertEquals("Christmas", category.categoryName);

		Actor picture = ScreenTesting.actorWith(BigPictureListener.class);
		// Reads the region from the actor's last listener, assuming the BigPictureListener is
		// added last.
		String region = ((BigPictureListener) picture.getListeners().peek()).region.name;
		GameHarness.tap(picture);
		DrawingScreen drawing = ScreenTesting.nextScreen(DrawingScreen.class, category);
		// The drawing is named after the category folder and the region, for example
		// "pictures/Christmas/Big/<region>.png".
		assertEquals("pictures/Christmas/Big/" + region + ".png", drawing.getName());
	}

	@Test
	public void backAndHomeLeadToTheMainMenu() {
		MainScreen main = ScreenTesting.openMainScreen();
		GameHarness.tap(ScreenTesting.actorWith(CategoryClickListener.class,
				listener -> listener.category.equals("Winter")));
		CategoryScreen category = ScreenTesting.nextScreen(CategoryScreen.class, main);
		GameHarness.tap(ScreenTesting.actorWith(BigPictureListener.class));
		DrawingScreen drawing = ScreenTesting.nextScreen(DrawingScreen.class, category);

		// BACK on the drawing shows an interstitial and returns to the picture's category.
		GameHarness.hostCalls.clear();
		ScreenTesting.pressBack();
		CategoryScreen again = ScreenTesting.nextScreen(CategoryScreen.class, drawing);
		assertEquals("Winter", again.categoryName);
		// The recorded host calls must include "onClose" after BACK.
		assertTrue(GameHarness.hostCalls.contains("onClose"));

		// BACK on a category and its home button both go to the main menu.
		ScreenTesting.pressBack();
		MainScreen home = ScreenTesting.nextScreen(MainScreen.class, again);
		GameHarness.tap(ScreenTesting.actorWith(CategoryClickListener.class,
				listener -> listener.category.equals("Winter")));
		CategoryScreen third = ScreenTesting.nextScreen(CategoryScreen.class, home);
		GameHarness.tap(third.backButton);
		ScreenTesting.nextScreen(MainScreen.class, third);
	}

	@Test
	public void footerButtonsReachTheHost() {
		ScreenTesting.openMainScreen();
		// Cleared so that exactly the three taps below can be compared in order.
		GameHarness.hostCalls.clear();
		GameHarness.tap(ScreenTesting.actorWith(BackClickListener.class));
		GameHarness.tap(ScreenTesting.actorWith(OptionsClickListener.class));
		GameHarness.tap(ScreenTesting.actorWith(InfoClickListener.class));
		// The order of the names follows the order of the taps: back, options, then info.
		assertEquals("[rateApp, openFacebookPage, openDeveloperPage]", GameHarness.hostCalls.toString());
	}
}
