/*
 * Supplies the coloring framework with its palette settings and its set of animated sticker
 * buttons, all cut from one gifts texture atlas. The atlas opens when the object is constructed.
 * loadRegions then records the panel and scale and builds one spawner button per animation, in a
 * fixed order. Each button keeps its frames and creates sprites from them later. The fixed colours
 * and the picture count come from plain getters. dispose frees the atlas textures that every
 * sprite and button built here draws from.
 */
package com.galratec.christmas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.api.ColorPalette;

public final class ChristmasActors implements ColorPalette {
    int scale;
    ColoringPanel container;
    /**
     * Opened by the field initializer, so constructing this class needs a running libGDX app with
     * a graphics context. TextureAtlas(String) resolves the path as an internal file.
     */
    TextureAtlas atlas = new TextureAtlas("animations/gifts.pack");

    @Override
    public final Array loadRegions(ColoringPanel coloringPanel, int scale) {
        this.container = coloringPanel;
        this.scale = scale;
        Array array = new Array();
        // createSprites returns every region with this name, ordered by index. If the atlas has
        // none, the array is empty and get(0) throws IndexOutOfBoundsException. The cast is needed
        // because the array is raw.
        Array santaFrames = this.atlas.createSprites("santa");
        array.add(new SantaSpawner(this, (TextureRegion) santaFrames.get(0), this.scale, this.container, santaFrames));
        Array treeFrames = this.atlas.createSprites("tree");
        array.add(new TreeSpawner(this, (TextureRegion) treeFrames.get(0), this.scale, this.container, treeFrames));
        // The snowflake and balloon each have a single full sprite plus a separate icon region;
        // the icon goes to the button, the full sprite to the actors it creates.
        Sprite snowflake = this.atlas.createSprite("snowFlake");
        // createSprite returns null when no region has this name, and that null would become the
        // button's icon.
        Sprite snowflakeIcon = this.atlas.createSprite("snowFlakeIco");
        array.add(new SnowflakeSpawner(this, snowflakeIcon, this.scale, this.container, snowflake));
        Array caribouFrames = this.atlas.createSprites("caribou");
        array.add(new CaribouSpawner(this, (TextureRegion) caribouFrames.get(0), this.scale, this.container, caribouFrames));
        Array winterFrames = this.atlas.createSprites("winter");
        array.add(new WinterSpawner(this, (TextureRegion) winterFrames.get(0), this.scale, this.container, winterFrames));
        Array bellFrames = this.atlas.createSprites("bell");
        array.add(new BellSpawner(this, (TextureRegion) bellFrames.get(0), this.scale, this.container, bellFrames));
        Sprite balloon = this.atlas.createSprite("balon");
        Sprite balloonIcon = this.atlas.createSprite("baloonIco");
        array.add(new BalloonSpawner(this, balloonIcon, this.scale, this.container, balloon));
        Array sunFrames = this.atlas.createSprites("sun");
        array.add(new SunSpawner(this, (TextureRegion) sunFrames.get(0), this.scale, this.container, sunFrames));
        Array snailFrames = this.atlas.createSprites("slimak");
        // The snail button takes two frame sets, the normal set and the fast set, and passes both
        // to each actor it creates.
        Array fastSnailFrames = this.atlas.createSprites("fastSlimak");
        array.add(new SlimakSpawner(this, (TextureRegion) snailFrames.get(0), this.scale, this.container, snailFrames, fastSnailFrames));
        Array fishFrames = this.atlas.createSprites("fish");
        array.add(new FishSpawner(this, (TextureRegion) fishFrames.get(0), this.scale, this.container, fishFrames));
        Array butterflyFrames = this.atlas.createSprites("butterfly");
        array.add(new ButterflySpawner(this, (TextureRegion) butterflyFrames.get(0), this.scale, this.container, butterflyFrames));
        Array catFrames = this.atlas.createSprites("cat");
        array.add(new CatSpawner(this, (TextureRegion) catFrames.get(0), this.scale, this.container, catFrames));
        Array ambulanceFrames = this.atlas.createSprites("ambulance");
        array.add(new AmbulanceSpawner(this, (TextureRegion) ambulanceFrames.get(0), this.scale, this.container, ambulanceFrames));
        Array dogFrames = this.atlas.createSprites("dog");
        array.add(new DogSpawner(this, (TextureRegion) dogFrames.get(0), this.scale, this.container, dogFrames));
        Array flowerFrames = this.atlas.createSprites("flower");
        // As with the snail, the flower button also carries a second frame set, which goes to
        // every BeeSprite it creates.
        Array beeFlowerFrames = this.atlas.createSprites("beeFlower");
        array.add(new FlowerSpawner(this, (TextureRegion) flowerFrames.get(0), this.scale, this.container, flowerFrames, beeFlowerFrames));
        Array excavatorFrames = this.atlas.createSprites("excaviator");
        array.add(new ExcavatorSpawner(this, (TextureRegion) excavatorFrames.get(0), this.scale, this.container, excavatorFrames));
        return array;
    }

    @Override
    public final int getPictureCount() {
        // One picture per 100 pixels of screen height, using integer division, but never fewer
        // than 4. For example, a height of 1080 gives 10, and a height of 300 gives 3, which is
        // raised to 4.
        return Math.max(Gdx.graphics.getHeight() / 100, 4);
    }

    @Override
    public final Color getPrimaryColor() {
        return Color.GRAY;
    }

    @Override
    public final void dispose() {
        // Disposing the atlas frees its page textures; any sprites or buttons that loadRegions
        // built from it can no longer be drawn after this.
        if (this.atlas != null) {
            this.atlas.dispose();
        }
    }

    @Override
    public final Color getSecondaryColor() {
        return Color.RED;
    }
}
