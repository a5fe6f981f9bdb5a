/*
 * Receives the store's callbacks for the purchase handler built in ColoringGame.create(), which
 * takes this object through the game's purchaseObserver field.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

final class PurchaseCallback implements PurchaseObserver {
	private final ColoringGame game;

	PurchaseCallback(final ColoringGame value) {
		game = value;
	}

	/*
	 * The store's answers are only logged under the "gdx-pay" tag, as PurchaseHandler logs its
	 * requests; no answer changes the game.
	 */
	@Override
	public void handleInstall() {
		Gdx.app.log("gdx-pay", "installed");
	}

	@Override
	public void handleInstallError(final Throwable e) {
		// Passing the throwable to Gdx.app.log puts its stack trace in the log along with the
		// message.
		Gdx.app.log("gdx-pay", "install error", e);
	}

	@Override
	public void handleRestore(final Transaction[] transactions) {
		// Only the number of restored transactions is logged, so an empty restore logs 0.
		Gdx.app.log("gdx-pay", "restored " + transactions.length);
	}

	@Override
	public void handleRestoreError(final Throwable e) {
		Gdx.app.log("gdx-pay", "restore error", e);
	}

	@Override
	public void handlePurchase(final Transaction transaction) {
		// Only the product identifier of the transaction is logged.
		Gdx.app.log("gdx-pay", "purchased " + transaction.getIdentifier());
	}

	@Override
	public void handlePurchaseError(final Throwable e) {
		Gdx.app.log("gdx-pay", "purchase error", e);
	}

	@Override
	public void handlePurchaseCanceled() {
		Gdx.app.log("gdx-pay", "purchase canceled");
	}
}
