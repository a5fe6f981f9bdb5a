package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.pay.PurchaseObserver;

/**
 * Created once in the ColoringGame constructor and holds only a back reference to that game.
 */
final class PurchaseCallback implements PurchaseObserver {
	private final ColoringGame game;

	PurchaseCallback(final ColoringGame value) {
		game = value;
	}
}
