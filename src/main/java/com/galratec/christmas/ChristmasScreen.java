/*
 * Game entry point that plugs the Christmas actors and asset catalog into the ColoringGame base
 * class. create builds both objects before calling the base create, and the getters hand them to
 * the framework. The remaining overrides return fixed values.
 */
package com.galratec.christmas;

import com.galratec.framework.coloring.api.AssetCatalog;
import com.galratec.framework.coloring.api.ColorPalette;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;
import com.galratec.framework.coloring.screen.ColoringGame;

public final class ChristmasScreen extends ColoringGame {
    private ChristmasActors actors;
    private AssetRegistry assetCatalog;

    public ChristmasScreen(LifecycleCallbacks callbacks, PixmapTarget target) {
        super(callbacks, target);
    }

    @Override
    public final void create() {
        // Both objects are set before super.create(), so getSettings and getSaveHelper already
        // return them if the base create calls them. Before create runs, both return null.
        this.actors = new ChristmasActors();
        this.assetCatalog = new AssetRegistry();
        super.create();
    }

    @Override
    public final boolean isFullVersion() {
        // Always reports the non-full version.
        return false;
    }

    @Override
    public final ColorPalette getSettings() {
        return this.actors;
    }

    @Override
    public final AssetCatalog getSaveHelper() {
        return this.assetCatalog;
    }

    @Override
    public final String getEntitlementId() {
        return "";
    }

    @Override
    public final String getAppId() {
        return "";
    }
}
