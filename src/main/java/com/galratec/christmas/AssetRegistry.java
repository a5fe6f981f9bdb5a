/*
 * Maps each AssetCatalog accessor to a fixed asset path, as an AssetDescriptor or a plain path
 * string, so the framework can load them. Two static blocks run once when the class is first used.
 * One picks the fun-sound file extension for the platform. The other builds a single shared
 * texture parameter object with mipmaps. Atlas and skin descriptors wrap FileLocator.getFile
 * results. Texture descriptors pass bare path strings for the loading asset manager to resolve.
 * The list methods build a new list on each call.
 */
package com.galratec.christmas;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.galratec.framework.coloring.FileLocator;
import com.galratec.framework.coloring.api.AssetCatalog;

import java.util.ArrayList;
import java.util.List;

public final class AssetRegistry implements AssetCatalog {
    // Fun sounds are loaded as MP3 on iOS and as OGG everywhere else
    static String audioExtension;

    static {
        // Reads Gdx.app during class initialization, so the first use of this class must come
        // after the libGDX application is set up; otherwise this line throws a
        // NullPointerException and class loading fails.
        audioExtension = Gdx.app.getType() == Application.ApplicationType.iOS ? ".mp3" : ".ogg";
    }

    /**
     * One shared instance is passed by every descriptor that takes custom parameters; changing a
     * field on it changes how all of those textures load.
     */
    static TextureLoader.TextureParameter textureParams;

    static {
        TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
        // This minification filter samples mipmap levels, so it only has an effect because
        // genMipMaps is also set on the next line.
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.genMipMaps = true;
        textureParams = parameter;
    }

    @Override
    public final AssetDescriptor backIcon() {
        // Loaded as a TextureAtlas; libGDX's atlas loader reads the pack file and loads the page
        // images it lists as dependencies.
        return new AssetDescriptor(FileLocator.getFile("stamps/stickers.pack"), TextureAtlas.class);
    }

    @Override
    public final AssetDescriptor soundOnIcon() {
        return new AssetDescriptor(FileLocator.getFile("animations/gifts.pack"), TextureAtlas.class);
    }

    @Override
    public final AssetDescriptor soundOffIcon() {
        return new AssetDescriptor(FileLocator.getFile("gfx/buttons.pack"), TextureAtlas.class);
    }

    @Override
    public final AssetDescriptor pauseIcon() {
        // Loaded through libGDX's Skin loader, which reads the style definitions from this JSON
        // file.
        return new AssetDescriptor(FileLocator.getFile("gfx/uiskin.json"), Skin.class);
    }

    @Override
    public final String atlasPath() {
        // Returns a bare path string, not a descriptor; these sound path methods keep the .ogg
        // extension on every platform, unlike categoryList, which uses audioExtension.
        return "sounds/clearPage.ogg";
    }

    @Override
    public final String titlePath() {
        return "sounds/camera-shutter.ogg";
    }

    @Override
    public final String fontPath() {
        return "sounds/click.ogg";
    }

    @Override
    public final String skinPath() {
        return "sounds/paint.ogg";
    }

    @Override
    public final String musicPath() {
        return "sounds/flood.ogg";
    }

    @Override
    public final String soundPath() {
        return "sounds/magicWound.ogg";
    }

    @Override
    public final String languagePath() {
        return "sounds/peelOff.ogg";
    }

    @Override
    public final String localePath() {
        return "sounds/giftSound.ogg";
    }

    @Override
    public final AssetDescriptor bannerTexture() {
        // Texture descriptors built without textureParams use the loader's default parameters,
        // which do not generate mipmaps.
        return new AssetDescriptor("gfx/info.png", Texture.class);
    }

    @Override
    public final AssetDescriptor frameTexture() {
        return new AssetDescriptor("gfx/soundOn.png", Texture.class);
    }

    @Override
    public final AssetDescriptor thumbTexture() {
        return new AssetDescriptor("gfx/soundOff.png", Texture.class);
    }

    @Override
    public final AssetDescriptor maskTexture() {
        return new AssetDescriptor("gfx/gallery.png", Texture.class);
    }

    @Override
    public final AssetDescriptor overlayTexture() {
        return new AssetDescriptor("gfx/gallerySelected.png", Texture.class);
    }

    @Override
    public final AssetDescriptor scrollKnobTexture() {
        return new AssetDescriptor("gfx/tapeta_16X9_1-01.jpg", Texture.class);
    }

    @Override
    public final AssetDescriptor selectedIcon() {
        return new AssetDescriptor("gfx/oldPaper.png", Texture.class);
    }

    @Override
    public final AssetDescriptor lockedIcon() {
        return new AssetDescriptor("gfx/undo.png", Texture.class);
    }

    @Override
    public final AssetDescriptor unlockedIcon() {
        return new AssetDescriptor("gfx/knob.png", Texture.class);
    }

    @Override
    public final AssetDescriptor coinTexture() {
        return new AssetDescriptor("gfx/toolbarBackground.png", Texture.class);
    }

    @Override
    public final AssetDescriptor checkedIcon() {
        // Passes the shared mipmapped parameters, so this texture is filtered through mipmap
        // levels when it is drawn smaller than its full size.
        return new AssetDescriptor("gfx/rateMe.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor uncheckedIcon() {
        return new AssetDescriptor("gfx/fLikeIt.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor cursorTexture() {
        return new AssetDescriptor("gfx/moreApps.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor shadowTexture() {
        return new AssetDescriptor("gfx/pen1.png", Texture.class);
    }

    @Override
    public final AssetDescriptor backgroundAsset() {
        return new AssetDescriptor("gfx/pen1_b.png", Texture.class);
    }

    @Override
    public final AssetDescriptor gearAsset() {
        return new AssetDescriptor("gfx/BlankPage.png", Texture.class);
    }

    @Override
    public final List pictureList() {
        // A new list on every call, so a caller that changes the returned list does not affect
        // later calls.
        List arrayList = new ArrayList();
        arrayList.add("music/JingleBellsByFirstArtist.ogg");
        arrayList.add("music/SilentNigthBySecondArtist.ogg");
        arrayList.add("music/SilentNight.ogg");
        return arrayList;
    }

    @Override
    public final List categoryList() {
        List arrayList = new ArrayList();
        // The six paths share one extension chosen at class load: on iOS this entry is
        // sounds/fun/2.mp3, elsewhere sounds/fun/2.ogg.
        arrayList.add("sounds/fun/2" + audioExtension);
        arrayList.add("sounds/fun/3" + audioExtension);
        arrayList.add("sounds/fun/4" + audioExtension);
        arrayList.add("sounds/fun/5" + audioExtension);
        arrayList.add("sounds/fun/6" + audioExtension);
        arrayList.add("sounds/fun/7" + audioExtension);
        return arrayList;
    }

    @Override
    public final String defaultCategory() {
        // Returns a fixed relative directory path that ends in a slash, rather than an asset
        // descriptor.
        return "Android/data/com.example.christmascoloringbook/";
    }

    @Override
    public final AssetDescriptor toolbarIcon() {
        return new AssetDescriptor("gfx/1.png", Texture.class);
    }

    @Override
    public final AssetDescriptor brushIcon() {
        return new AssetDescriptor("gfx/arrow.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor eraserIcon() {
        return new AssetDescriptor("gfx/arrowDown.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor fillIcon() {
        return new AssetDescriptor("gfx/mail.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor undoIcon() {
        return new AssetDescriptor("gfx/trash.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor redoIcon() {
        // Another atlas entry, so it is built from a FileLocator.getFile result like the other
        // pack and skin descriptors.
        return new AssetDescriptor(FileLocator.getFile("gfx/flags.pack"), TextureAtlas.class);
    }

    @Override
    public final AssetDescriptor zoomInIcon() {
        return new AssetDescriptor("gfx/prog.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor zoomOutIcon() {
        return new AssetDescriptor("gfx/removeAds.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor saveIcon() {
        // Uses the shared mipmapped parameters, like the other icon textures created with
        // textureParams.
        return new AssetDescriptor("gfx/transparent.png", Texture.class, textureParams);
    }

    @Override
    public final AssetDescriptor shareIcon() {
        return new AssetDescriptor("gfx/home.png", Texture.class);
    }

    @Override
    public final AssetDescriptor helpIcon() {
        return new AssetDescriptor("gfx/home_down.png", Texture.class);
    }

    @Override
    public final AssetDescriptor settingsIcon() {
        return new AssetDescriptor("gfx/undo_disabled.png", Texture.class, textureParams);
    }
}
