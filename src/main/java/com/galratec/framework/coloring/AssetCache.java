package com.galratec.framework.coloring;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.api.AssetCatalog;
import com.galratec.framework.coloring.screen.ColoringGame;

import java.util.Comparator;
import java.util.List;

/**
 * Static holder for the shared asset manager. Texture getters go through finishLoading, which
 * creates the manager when it is missing. The other getters use assetManager directly, so they
 * need loadAll to have run and disposeAssets not to have run since.
 */
public final class AssetCache {
	/**
	 * Orders atlas regions with RegionNameComparator.
	 */
	static final Comparator REGION_NAME_ORDER = new RegionNameComparator();
	static AssetManager assetManager;
	private static AssetDescriptor atlasDescriptor;

	/**
	 * A null descriptor is skipped, so catalog entries that may be absent can be passed here
	 * instead of straight to b.
	 */
	private static void loadAsset(AssetDescriptor descriptor) {
		if (descriptor != null) {
			assetManager.b(descriptor);
		}
	}

	/**
	 * Builds a new manager on every call. Any earlier manager is not disposed here, so call
	 * disposeAssets before reloading.
	 */
	public static void loadAll() {
		assetManager = new AssetManager();

		// The category atlas descriptor is kept in a field so getCategoryAtlasRegions can look it
		// up later.
		FileHandle atlasHandle = FileLocator.getFile("pictures/category.pack");
		atlasDescriptor = new AssetDescriptor(atlasHandle, TextureAtlas.class);
		assetManager.b(atlasDescriptor);

		// The catalog supplies every other descriptor and path queued below.
		AssetCatalog catalog = ColoringGame.getInstance().getSaveHelper();

		assetManager.b(catalog.backIcon());

		loadAsset(null);

		assetManager.b(catalog.soundOnIcon());
		assetManager.b(catalog.soundOffIcon());
		assetManager.b(catalog.redoIcon());
		assetManager.b(catalog.pauseIcon());
		assetManager.c(catalog.atlasPath(), Sound.class);
		assetManager.c(catalog.titlePath(), Sound.class);
		assetManager.c(catalog.fontPath(), Sound.class);
		assetManager.c(catalog.skinPath(), Sound.class);
		assetManager.c(catalog.musicPath(), Sound.class);
		assetManager.c(catalog.soundPath(), Sound.class);
		assetManager.c(catalog.languagePath(), Sound.class);

		for (String category : (List<String>) catalog.categoryList()) {
			assetManager.c(category, Sound.class);
		}

		assetManager.b(catalog.coinTexture());
		loadAsset(catalog.checkedIcon());
		loadAsset(catalog.uncheckedIcon());
		loadAsset(catalog.cursorTexture());
		loadAsset(null);
		loadAsset(catalog.toolbarIcon());
		assetManager.b(catalog.shadowTexture());
		assetManager.b(catalog.backgroundAsset());
		assetManager.b(catalog.bannerTexture());
		assetManager.b(catalog.thumbTexture());
		assetManager.b(catalog.frameTexture());
		assetManager.b(catalog.maskTexture());
		assetManager.b(catalog.overlayTexture());
		assetManager.b(catalog.scrollKnobTexture());
		assetManager.b(catalog.selectedIcon());
		assetManager.b(catalog.helpIcon());
		assetManager.b(catalog.shareIcon());
		assetManager.b(catalog.lockedIcon());
		assetManager.b(catalog.settingsIcon());
		assetManager.b(catalog.unlockedIcon());
		assetManager.b(catalog.brushIcon());
		assetManager.b(catalog.eraserIcon());
		assetManager.b(catalog.fillIcon());
		assetManager.b(catalog.undoIcon());
		assetManager.b(catalog.zoomInIcon());
		assetManager.b(catalog.saveIcon());
		assetManager.b(catalog.zoomOutIcon());
	}

	/**
	 * Percentage truncated to an int. A c() of 0.456 gives 45. Returns 0 before loadAll and after
	 * disposeAssets.
	 */
	public static int getLoadProgress() {
		return assetManager == null ? 0 : (int) (assetManager.c() * 100);
	}

	public static Texture getBrushTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().brushIcon());
	}

	public static Texture getEraserTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().eraserIcon());
	}

	public static Texture getFillTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().fillIcon());
	}

	public static Texture getUndoTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().undoIcon());
	}

	public static Texture getSaveTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().saveIcon());
	}

	public static Texture getZoomInTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().zoomInIcon());
	}

	/**
	 * Always ends with a slash: "drawings" becomes "drawings/", and "drawings/" is left as is.
	 */
	public static String getImageFolder() {
		String folder = ColoringGame.getInstance().getSaveHelper().defaultCategory();

		if (!folder.endsWith("/")) {
			folder += "/";
		}

		return folder;
	}

	/**
	 * Throws when called before loadAll or after disposeAssets, because assetManager is then null.
	 */
	public static boolean isLoaded() {
		return assetManager.a();
	}

	/**
	 * A null manager makes this run loadAll first, so callers such as getTexture never see a null
	 * manager afterwards.
	 */
	public static void finishLoading() {
		if (assetManager != null) {
			assetManager.b();
		} else {
			loadAll();
			assetManager.b();
		}
	}

	/**
	 * Nulling the field lets finishLoading rebuild everything on next use, and makes
	 * getLoadProgress report 0.
	 */
	public static void disposeAssets() {
		if (assetManager != null) {
			assetManager.dispose();
			assetManager = null;
		}
	}


	/**
	 * Like the other region getters, this calls b() on the manager before the lookup and needs a
	 * non-null manager.
	 */
	public static Array getCategoryAtlasRegions() {
		assetManager.b();

		TextureAtlas atlas = (TextureAtlas) assetManager.a(atlasDescriptor);
		return atlas.a();
	}

	public static Array getDefaultAtlasRegions() {
		assetManager.b();

		TextureAtlas atlas = (TextureAtlas) assetManager.a(ColoringGame.getInstance().getSaveHelper().backIcon());
		return atlas.a();
	}

	public static Array getNoAtlasRegions() {
		assetManager.b();
		return null;
	}

	public static Array getAtlasRegions(String name) {
		assetManager.b();

		TextureAtlas atlas = (TextureAtlas) assetManager.a((AssetDescriptor) null);

		return atlas.d(name);
	}

	// Skins
	public static Skin getSkin() {
		assetManager.b();
		return (Skin) assetManager.a(ColoringGame.getInstance().getSaveHelper().pauseIcon());
	}

	// Sounds
	public static Sound getSound(String path) {
		// A sound found in the first branch is wrapped in DelayedSound. Otherwise the plain lookup
		// result is returned, and null becomes NullSound, so callers never get null.
		if (!assetManager.b(path, Sound.class)) {
			assetManager.c(path, Sound.class);
			assetManager.c(path);
			Sound sound = assetManager.a(path, Sound.class);

			if (sound != null) {
				return new DelayedSound(sound);
			}
		}

		Sound sound = assetManager.a(path, Sound.class);
		if (sound == null) {
			sound = new NullSound();
		}

		return sound;
	}

	/**
	 * Goes through finishLoading, so a texture can be requested even before loadAll was called.
	 */
	private static Texture getTexture(AssetDescriptor descriptor) {
		AssetCache.finishLoading();
		return (Texture) assetManager.a(descriptor);
	}

	public static Texture getScrollKnobTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().scrollKnobTexture());
	}

	public static Texture getUnlockedTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().unlockedIcon());
	}

	public static Texture getShareTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().shareIcon());
	}

	public static Texture getHelpTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().helpIcon());
	}

	public static Texture getLockedTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().lockedIcon());
	}

	public static Texture getSettingsTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().settingsIcon());
	}

	public static Texture getThumbTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().thumbTexture());
	}

	public static Texture getFrameTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().frameTexture());
	}

	public static Texture getEmptyTexture() {
		return getTexture(null);
	}

	public static Texture getToolbarTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().toolbarIcon());
	}

	public static Texture getSelectedTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().selectedIcon());
	}

	public static Texture getZoomOutTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().zoomOutIcon());
	}

	public static Texture getCoinTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().coinTexture());
	}

	public static Texture getCheckedTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().checkedIcon());
	}

	public static Texture getUncheckedTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().uncheckedIcon());
	}

	public static Texture getCursorTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().cursorTexture());
	}

	public static Texture getShadowTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().shadowTexture());
	}

	public static Texture getBackgroundTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().backgroundAsset());
	}

	public static TextureAtlas getAtlas() {
		assetManager.b();
		return (TextureAtlas) assetManager.a(ColoringGame.getInstance().getSaveHelper().soundOffIcon());
	}

	public static Array getRedoAtlasRegions() {
		assetManager.b();

		TextureAtlas atlas = (TextureAtlas) assetManager.a(ColoringGame.getInstance().getSaveHelper().redoIcon());

		return atlas.a();
	}
}
