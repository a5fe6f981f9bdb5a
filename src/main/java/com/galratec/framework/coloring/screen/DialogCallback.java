/*
 * Finish listener whose onFinish starts a purchase request through ColoringGame.purchaseHandler;
 * DialogListener creates one per click.
 */
package com.galratec.framework.coloring.screen;

import com.galratec.framework.coloring.countdown.OnFinishListener;

final class DialogCallback implements OnFinishListener {

	final DialogListener owner;
	
	DialogCallback(DialogListener dialogListener) {
		this.owner = dialogListener;
	}
	
	@Override
	public final void onFinish() {
		ColoringGame.purchaseHandler.requestPurchase();
	}
}
