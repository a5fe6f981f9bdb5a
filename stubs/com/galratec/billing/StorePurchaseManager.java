package com.galratec.billing;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Stand-in for the app store's billing service, which this machine has no access to. It installs
 * at once and answers unpaid: a purchase ends in a purchase error, a restore finds no purchases,
 * and no offer has store information.
 */
public final class StorePurchaseManager implements PurchaseManager {
	private PurchaseObserver observer;

	@Override
	public String storeName() {
		return "billing stand-in";
	}

	@Override
	public void install(final PurchaseObserver value, final PurchaseManagerConfig config,
			final boolean autoFetchInformation) {
		observer = value;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
	}

	@Override
	public void purchase(final String identifier) {
		observer.handlePurchaseError(new GdxPayException("Not paid: " + identifier));
	}

	@Override
	public void purchaseRestore() {
		observer.handleRestore(new Transaction[0]);
	}

	@Override
	public Information getInformation(final String identifier) {
		return Information.UNAVAILABLE;
	}
}
