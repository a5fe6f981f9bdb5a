package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;

/**
 * Both branches only log under the "gdx-pay" tag. A null purchaseManager logs an error.
 */
public abstract class PurchaseHandler {
    protected PurchaseManager purchaseManager;

    public final void requestPurchase2() {
        if (this.purchaseManager != null) {
            Gdx.a.a("gdx-pay", "calls purchasemanager.purchase()");
        } else {
            Gdx.a.a("gdx-pay", "ERROR: requestPurchase(): purchaseManager == null");
        }
    }
}
