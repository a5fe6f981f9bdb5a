/*
 * Static loader and lookup for the app's assets, built on one libGDX AssetManager. loadAll creates
 * the manager and queues the category atlas plus the descriptors and paths named by the
 * AssetCatalog that ColoringGame supplies; queuing loads nothing until update or finishLoading
 * runs. isLoaded advances the queue one step per call, while finishLoading and the texture, atlas,
 * region and skin getters block until the whole queue is done before fetching. disposeAssets frees
 * every loaded asset and clears the manager; afterwards finishLoading and the texture getters
 * rebuild it through loadAll, while the region, skin, atlas and sound getters need loadAll to have
 * run.
 */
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

public final class AssetCache {
	/**
	 * Package-wide comparator that orders AtlasRegion objects by their name.
	 */
	static final Comparator REGION_NAME_ORDER = new RegionNameComparator();
	/**
	 * Null before loadAll and after disposeAssets. getLoadProgress, finishLoading, disposeAssets
	 * and the texture getters cope with null; the other methods dereference it directly.
	 */
	static AssetManager assetManager;
	/**
	 * Set by loadAll and kept across disposeAssets; getCategoryAtlasRegions uses it to fetch the
	 * atlas from whichever manager is current.
	 */
	private static AssetDescriptor atlasDescriptor;

	/**
	 * Queues a descriptor only when it is non-null, so catalog entries routed through here are
	 * skipped when null, unlike those passed straight to assetManager.load.
	 */
	private static void loadAsset(AssetDescriptor descriptor) {
		if (descriptor != null) {
			assetManager.load(descriptor);
		}
	}

	public static void loadAll() {
		assetManager = new AssetManager();

		// The category atlas path is fixed and resolved through FileLocator rather than taken from
		// the catalog; the descriptor is kept so getCategoryAtlasRegions can look the atlas up
		// later.
		FileHandle atlasHandle = FileLocator.getFile("pictures/category.pack");
		atlasDescriptor = new AssetDescriptor(atlasHandle, TextureAtlas.class);
		assetManager.load(atlasDescriptor);

		// All descriptors and paths below come from this catalog; the getters ask ColoringGame for
		// it again on each call to find the same entries.
		AssetCatalog catalog = ColoringGame.getInstance().getSaveHelper();

		assetManager.load(catalog.backIcon());

		loadAsset(null);

		assetManager.load(catalog.soundOnIcon());
		assetManager.load(catalog.soundOffIcon());
		assetManager.load(catalog.redoIcon());
		assetManager.load(catalog.pauseIcon());
		assetManager.load(catalog.atlasPath(), Sound.class);
		assetManager.load(catalog.titlePath(), Sound.class);
		assetManager.load(catalog.fontPath(), Sound.class);
		assetManager.load(catalog.skinPath(), Sound.class);
		assetManager.load(catalog.musicPath(), Sound.class);
		assetManager.load(catalog.soundPath(), Sound.class);
		assetManager.load(catalog.languagePath(), Sound.class);

		// The cast is unchecked, so an element that is not a String only fails, with
		// ClassCastException, when the loop assigns it to category.
		for (String category : (List<String>) catalog.categoryList()) {
			assetManager.load(category, Sound.class);
		}

		assetManager.load(catalog.coinTexture());
		loadAsset(catalog.checkedIcon());
		loadAsset(catalog.uncheckedIcon());
		loadAsset(catalog.cursorTexture());
		loadAsset(null);
		loadAsset(catalog.toolbarIcon());
		assetManager.load(catalog.shadowTexture());
		assetManager.load(catalog.backgroundAsset());
		assetManager.load(catalog.bannerTexture());
		assetManager.load(catalog.thumbTexture());
		assetManager.load(catalog.frameTexture());
		assetManager.load(catalog.maskTexture());
		assetManager.load(catalog.overlayTexture());
		assetManager.load(catalog.scrollKnobTexture());
		assetManager.load(catalog.selectedIcon());
		assetManager.load(catalog.helpIcon());
		assetManager.load(catalog.shareIcon());
		assetManager.load(catalog.lockedIcon());
		assetManager.load(catalog.settingsIcon());
		assetManager.load(catalog.unlockedIcon());
		assetManager.load(catalog.brushIcon());
		assetManager.load(catalog.eraserIcon());
		assetManager.load(catalog.fillIcon());
		assetManager.load(catalog.undoIcon());
		assetManager.load(catalog.zoomInIcon());
		assetManager.load(catalog.saveIcon());
		assetManager.load(catalog.zoomOutIcon());
	}

	/**
	 * Percentage truncated to an int: progress 0.456 gives 45. Returns 0 before loadAll and after
	 * disposeAssets.
	 */
	public static int getLoadProgress() {
		return assetManager == null ? 0 : (int) (assetManager.getProgress() * 100);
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
	 * Adds one trailing slash when missing: "images" becomes "images/", "images/" stays as it is,
	 * and an empty name becomes "/". A null defaultCategory throws at endsWith.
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
	 * Each call advances the loading by one step, since nothing else drives the manager.
	 */
	public static boolean isLoaded() {
		return assetManager.update();
	}

	/**
	 * Blocks until every queued asset is loaded. With no manager it runs loadAll first, so a call
	 * after disposeAssets queues and loads the whole set again.
	 */
	public static void finishLoading() {
		if (assetManager != null) {
			assetManager.finishLoading();
		} else {
			loadAll();
			assetManager.finishLoading();
		}
	}

	/**
	 * AssetManager.dispose disposes every asset it holds, so textures and sounds fetched earlier
	 * must not be used afterwards; nulling the manager lets finishLoading rebuild it.
	 */
	public static void disposeAssets() {
		if (assetManager != null) {
			assetManager.dispose();
			assetManager = null;
		}
	}


	/**
	 * Like the other region getters, this finishes loading before the lookup and needs a
	 * non-null manager.
	 */
	public static Array<TextureAtlas.AtlasRegion> getCategoryAtlasRegions() {
		assetManager.finishLoading();

		TextureAtlas atlas = (TextureAtlas) assetManager.get(atlasDescriptor);
		return atlas.getRegions();
	}

	public static Array getDefaultAtlasRegions() {
		assetManager.finishLoading();

		TextureAtlas atlas = (TextureAtlas) assetManager.get(ColoringGame.getInstance().getSaveHelper().backIcon());
		return atlas.getRegions();
	}

	/**
	 * Finishes loading and then returns null; loadRegions passes that null on to its callers.
	 */
	public static Array getNoAtlasRegions() {
		assetManager.finishLoading();
		return null;
	}

	public static Array getAtlasRegions(String name) {
		assetManager.finishLoading();

		TextureAtlas atlas = (TextureAtlas) assetManager.get((AssetDescriptor) null);

		return atlas.createSprites(name);
	}

	// Skins
	public static Skin getSkin() {
		assetManager.finishLoading();
		return (Skin) assetManager.get(ColoringGame.getInstance().getSaveHelper().pauseIcon());
	}

	// Sounds
	public static Sound getSound(String path) {
		// A path not yet loaded is queued, then finishLoadingAsset blocks until it is in, and the
		// result comes back inside a DelayedSound whose no-argument play starts 0.3 s late. Once
		// loaded, later calls return the manager's Sound unwrapped: the first getSound("a.ogg")
		// gives a DelayedSound, the second the plain Sound. Needs a non-null manager.
		if (!assetManager.isLoaded(path, Sound.class)) {
			assetManager.load(path, Sound.class);
			assetManager.finishLoadingAsset(path);
			Sound sound = assetManager.get(path, Sound.class);

			if (sound != null) {
				return new DelayedSound(sound);
			}
		}

		// Reached when the path was already loaded or when the fresh load gave null; a null result
		// is replaced by NullSound so callers can play it without a check.
		Sound sound = assetManager.get(path, Sound.class);
		if (sound == null) {
			sound = new NullSound();
		}

		return sound;
	}

	private static Texture getTexture(AssetDescriptor descriptor) {
		// Goes through AssetCache.finishLoading, not the manager, so a texture request after
		// disposeAssets reloads everything through loadAll instead of failing on a null manager.
		AssetCache.finishLoading();
		return (Texture) assetManager.get(descriptor);
	}

	public static Texture getScrollKnobTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().unlockedIcon());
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
		return getTexture(ColoringGame.getInstance().getSaveHelper().checkedIcon());
	}

	public static Texture getToolbarTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().coinTexture());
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
		return getTexture(ColoringGame.getInstance().getSaveHelper().scrollKnobTexture());
	}

	public static TextureAtlas getAtlas() {
		assetManager.finishLoading();
		return (TextureAtlas) assetManager.get(ColoringGame.getInstance().getSaveHelper().soundOffIcon());
	}

	public static Array getRedoAtlasRegions() {
		assetManager.finishLoading();

		TextureAtlas atlas = (TextureAtlas) assetManager.get(ColoringGame.getInstance().getSaveHelper().redoIcon());

		return atlas.getRegions();
	}

	// Getters under the names the screens, the palette and the countdown call. Each returns the
	// loaded file that the caller shows (see AssetRegistry for the file behind each descriptor).
	public static Array<TextureAtlas.AtlasRegion> getFlagRegions() {
		return getRedoAtlasRegions();
	}

	public static Array loadRegions() {
		return getNoAtlasRegions();
	}

	// gfx/undo.png and gfx/undo_disabled.png
	public static Texture getButtonTexture() {
		return getLockedTexture();
	}

	public static Texture getButtonDisabledTexture() {
		return getSettingsTexture();
	}

	// The swatch background (gfx/pen1_b.png) is tinted with the colour, the swatch image
	// (gfx/pen1.png) is drawn over it as it is.
	public static Texture getSwatchBackgroundTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().backgroundAsset());
	}

	public static Texture getSwatchTexture() {
		return getShadowTexture();
	}

	// gfx/soundOn.png and gfx/soundOff.png
	public static Texture getSoundOnTexture() {
		return getFrameTexture();
	}

	public static Texture getSoundOffTexture() {
		return getThumbTexture();
	}

	// gfx/home.png and gfx/home_down.png
	public static Texture getBackTexture() {
		return getShareTexture();
	}

	public static Texture getBackPressedTexture() {
		return getHelpTexture();
	}

	/**
	 * Same descriptors as getBackTexture and getBackPressedTexture, so both pairs of names return
	 * the very same Texture objects.
	 */
	public static Texture getBackUpTexture() {
		return getShareTexture();
	}

	public static Texture getBackDownTexture() {
		return getHelpTexture();
	}

	// gfx/arrow.png and gfx/arrowDown.png
	public static Texture getPrevPageTexture() {
		return getBrushTexture();
	}

	public static Texture getNextPageTexture() {
		return getEraserTexture();
	}

	// gfx/mail.png (share) and gfx/trash.png
	public static Texture getApplyTexture() {
		return getFillTexture();
	}

	public static Texture getDeleteTexture() {
		return getUndoTexture();
	}

	// gfx/fLikeIt.png
	public static Texture getOptionsTexture() {
		return getUncheckedTexture();
	}

	// gfx/info.png
	public static Texture getInfoTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().bannerTexture());
	}

	// gfx/removeAds.png
	public static Texture getMusicTexture() {
		return getZoomOutTexture();
	}

	// gfx/transparent.png
	public static Texture getButtonBackgroundTexture() {
		return getSaveTexture();
	}

	// gfx/moreApps.png
	public static Texture getExtraTileTexture() {
		return getCursorTexture();
	}

	// gfx/knob.png: the target held during the countdown
	public static Texture getLTexture() {
		return getUnlockedTexture();
	}

	// gfx/oldPaper.png: the panels of the countdown and of the choices
	public static Texture getNTexture() {
		return getSelectedTexture();
	}

	public static Texture getPanelTexture() {
		return getSelectedTexture();
	}

	// gfx/gallery.png, drawn as a nine-patch
	public static Texture getChoiceTexture() {
		return getTexture(ColoringGame.getInstance().getSaveHelper().maskTexture());
	}
}
