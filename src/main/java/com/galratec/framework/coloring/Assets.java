package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;

import java.io.IOException;
import java.io.Reader;

/**
 * Texts of the chosen language, read from lang/<code>.properties, and the font that draws them.
 * The language code ("en" or "pl", the region names of gfx/flags.pack) is kept in the "Language"
 * preferences.
 */
public final class Assets {
	private final Preferences preferences = Gdx.app.getPreferences("Language");
	private final ObjectMap<String, String> texts = new ObjectMap<String, String>();
	private String languageCode;

	public Assets() {
		loadTexts(preferences.getString("language", "en"));
	}

	/**
	 * Switches the texts to the given language and stores the choice.
	 */
	public void setLanguage(String code) {
		loadTexts(code);
		preferences.putString("language", code);
		preferences.flush();
	}

	private void loadTexts(String code) {
		texts.clear();
		Reader reader = Gdx.files.internal("lang/" + code + ".properties").reader("UTF-8");
		try {
			PropertiesUtils.load(texts, reader);
			reader.close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot read the texts of language " + code, e);
		}
		languageCode = code;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getFontPath() {
		return "fonts/DejaVuSans.ttf";
	}

	/**
	 * The font's default characters plus every other character the texts of this language use.
	 */
	public String getFontCharacters() {
		StringBuilder characters = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
		for (String text : texts.values()) {
			for (int i = 0; i < text.length(); i++) {
				if (characters.indexOf(text.substring(i, i + 1)) < 0) {
					characters.append(text.charAt(i));
				}
			}
		}
		return characters.toString();
	}

	/**
	 * The text stored under the key, or the key itself when the language has none.
	 */
	public String getText(String key) {
		return texts.get(key, key);
	}

	public String getTitle() {
		return getText("title");
	}

	/**
	 * The title of a category of pictures/category.pack; an unknown category shows its region name.
	 */
	public String getCategoryTitle(String regionName) {
		return texts.get("category." + regionName, regionName);
	}

	/**
	 * The prompt of the countdown gate.
	 */
	public String getITexture() {
		return getText("countdown");
	}
}
