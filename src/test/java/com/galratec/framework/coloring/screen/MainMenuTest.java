/*
 * Each test opens a fresh main menu, drives it by tapping actors found through their listeners,
 * and checks both the in-memory state and what was stored. Each test undoes its change in a
 * finally block, restoring the previous language or sound setting so later tests find it as
 * before.
 */
package com.galratec.framework.coloring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galratec.framework.coloring.Assets;
import com.galratec.framework.coloring.GameHarness;
import com.galratec.framework.coloring.SoundManager;

import org.junit.Test;

/** The main menu's header: the language popup and the sound toggle. */
public class MainMenuTest {

	@Test
	public void flagPopupSwitchesTheLanguageAndRebuildsTheTexts() {
		MainScreen main = ScreenTesting.openMainScreen();
		// Read on the harness thread because the menu is built there.
		Assets assets = GameHarness.call(() -> main.localeInfo);
		String before = assets.getLanguageCode();
		// Picks a language other than the current one, so the switch always changes something.
		String other = before.equals("pl") ? "en" : "pl";
		String oldTitle = assets.getTitle();
		try {
			GameHarness.tap(ScreenTesting.actorWith(PopupToggleListener.class));
			assertTrue(GameHarness.call(() -> main.languageTable.isVisible()));
			// The flag is picked by its region name, which here equals the language code.
			GameHarness.tap(ScreenTesting.actorWith(PictureSelectListener.class,
					listener -> listener.region.name.equals(other)));

			assertEquals(other, assets.getLanguageCode());
			// A freshly built Assets reports the new code too, so the choice outlives this
			// instance.
			assertEquals(other, GameHarness.call(() -> new Assets().getLanguageCode()));
			String title = assets.getTitle();
			assertNotEquals(oldTitle, title);
			assertTrue(GameHarness.call(() -> hasLabel(main.rootTable, title)));
			assertFalse(GameHarness.call(() -> hasLabel(main.rootTable, oldTitle)));
		} finally {
			// Puts back the starting language even if an assertion failed.
			GameHarness.run(() -> assets.setLanguage(before));
		}
	}

	/**
	 * Depth-first search for a Label whose text equals the given text exactly.
	 */
	private static boolean hasLabel(Actor actor, String text) {
		if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
			for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
				if (hasLabel(child, text)) return true;
			}
		}
		return false;
	}

	@Test
	public void soundToggleIsSavedInThePreferences() {
		ScreenTesting.openMainScreen();
		boolean before = SoundManager.isEnabled();
		Actor toggle = ScreenTesting.actorWith(MainSoundToggleListener.class);
		try {
			GameHarness.tap(toggle);
			assertEquals(!before, SoundManager.isEnabled());
			// Reads key "audioEnabled" from the "Sound" preferences, treating a missing key as
			// true.
			assertEquals(!before, GameHarness.call(() -> Gdx.app.getPreferences("Sound").getBoolean("audioEnabled", true)));
		} finally {
			// Taps again only if the sound is still flipped, so a tap that did nothing is not
			// turned into a real change.
			if (SoundManager.isEnabled() != before) GameHarness.tap(toggle);
		}
		assertEquals(before, GameHarness.call(() -> Gdx.app.getPreferences("Sound").getBoolean("audioEnabled", true)));
	}
}
