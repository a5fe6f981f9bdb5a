package com.galratec.framework.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

/**
 * The language chosen with a flag switches every text and survives a restart (a new Assets reads
 * the stored choice); a category without a text shows its region name.
 */
public class AssetsTest {
	@Test
	public void languageSwitchIsStoredAndChangesTheTexts() {
		GameHarness.run(() -> {
			Assets assets = new Assets();
			try {
				assets.setLanguage("pl");
				Assets restarted = new Assets();
				assertEquals("pl", restarted.getLanguageCode());
				assertEquals("pl", Gdx.app.getPreferences("Language").getString("language"));
				assertEquals("Kolorowanka świąteczna", restarted.getTitle());
				assertEquals("Zima", restarted.getCategoryTitle("Winter"));
				assertEquals("Kup pełną wersję", restarted.getText("Buy"));
				assertTrue(restarted.getFontCharacters().contains("ą") && restarted.getFontCharacters().contains("ż"));
				assertEquals("Summer", restarted.getCategoryTitle("Summer"));

				restarted.setLanguage("en");
				assertEquals("Winter", new Assets().getCategoryTitle("Winter"));
			} finally {
				assets.setLanguage("en");
			}
		});
	}
}
