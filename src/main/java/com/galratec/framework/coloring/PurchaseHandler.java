package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.galratec.framework.coloring.screen.ColoringGame;

/**
 * A purchase goes to the store for the game's entitlement and is logged under the "gdx-pay" tag.
 * A null purchaseManager logs an error.
 */
public abstract class PurchaseHandler {
    protected PurchaseManager purchaseManager;

    /**
     * Keeps the store to buy through and installs it with the game's observer and offers.
     */
    protected PurchaseHandler(final PurchaseManager manager, final PurchaseObserver observer,
            final PurchaseManagerConfig config) {
        this.purchaseManager = manager;
        this.purchaseManager.install(observer, config, true);
    }

    public final void requestPurchase() {
        if (this.purchaseManager != null) {
            Gdx.app.log("gdx-pay", "calls purchasemanager.purchase()");
            this.purchaseManager.purchase(ColoringGame.getInstance().getEntitlementId());
        } else {
            Gdx.app.log("gdx-pay", "ERROR: requestPurchase(): purchaseManager == null");
        }
    }
}
