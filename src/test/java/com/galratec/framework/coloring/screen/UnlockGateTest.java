/*
 * Runs the unlock flow against a LockedGame that wraps the running game, reports itself as not
 * full and delegates settings, saves and entitlement to the real game. Host callbacks and the
 * purchase observer are dynamic proxies that only record method names into hostCalls. During the
 * test, Gdx.app is a proxy that answers getApplicationListener with the locked game and forwards
 * everything else to the real application. Each pass taps Winter, holds the gate's target until a
 * visible panel appears, then picks a row. The finally block restores Gdx.app and removes the
 * stored rating so later runs start unrated.
 */
package com.galratec.framework.coloring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.GameHarness;
import com.galratec.framework.coloring.api.AssetCatalog;
import com.galratec.framework.coloring.api.ColorPalette;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;
import com.galratec.framework.coloring.palette.ColorChoice;
import com.galratec.framework.coloring.palette.PalettePanel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * A locked category: the grown-up gate, then the choice panel. Buy stays unpaid; Review opens
 * rate-the-app and unlocks. The game here is the game's own class naming "Winter" as its locked
 * category; it is no full version, and everything else is the running app's.
 */
public class UnlockGateTest {
	/**
	 * Thread-safe list because the proxies may record on the GL thread while the test thread
	 * reads.
	 */
	static final List<String> hostCalls = new CopyOnWriteArrayList<>();

	static final class LockedGame extends ColoringGame {
		final ColoringGame shipped;

		LockedGame(ColoringGame shipped, Object host) {
			// One proxy implements both host interfaces, so the same object is cast to each.
			super((LifecycleCallbacks) host, (PixmapTarget) host);
			this.shipped = shipped;
		}

		@Override
		public boolean isFullVersion() {
			return false;
		}

		@Override
		public ColorPalette getSettings() {
			// Delegating keeps the palette, saving and entitlement of the running game.
			return shipped.getSettings();
		}

		@Override
		public AssetCatalog getSaveHelper() {
			return shipped.getSaveHelper();
		}

		@Override
		public String getEntitlementId() {
			return shipped.getEntitlementId();
		}

		@Override
		public String getAppId() {
			return "Winter";
		}
	}

	/** Holds the gate's button until the choice panel shows, and returns the panel's choices. */
	private static Array<ColorChoice> passGate() {
		// Matched by simple class name, since the listener type is not referenced directly.
		Actor target = ScreenTesting.actorWith(EventListener.class,
				l -> l.getClass().getSimpleName().equals("CountdownTouchListener"));
		Vector2 at = GameHarness.call(() -> target.getStage().stageToScreenCoordinates(
				target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2))));
		// Sent through the current input processor, as real input would arrive, rather than
		// straight to a stage.
		GameHarness.run(() -> Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT));
		// Keeps holding for up to ten seconds until a visible panel shows, and only then lets go.
		GameHarness.waitFor(() -> findPanel() != null, 10000);
		GameHarness.run(() -> Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT));
		return GameHarness.call(() -> {
			Array<ColorChoice> choices = new Array<>();
			// Only ColorChoice children are kept, in child order, so index 1 is Buy and index 2 is
			// Review.
			for (Actor child : findPanel().getChildren()) {
				if (child instanceof ColorChoice) choices.add((ColorChoice) child);
			}
			return choices;
		});
	}

	private static PalettePanel findPanel() {
		for (Actor actor : ScreenTesting.currentStage().getActors()) {
			// Checks visibility because a closed panel can still sit on the stage.
			if (actor instanceof PalettePanel && actor.isVisible()) return (PalettePanel) actor;
		}
		return null;
	}

	@Test
	public void lockedCategoryGateBuyStaysUnpaidReviewUnlocks() {
		// Records the called method's name and returns null for every call.
		InvocationHandler record = (proxy, method, args) -> {
			hostCalls.add(method.getName());
			return null;
		};
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {LifecycleCallbacks.class, PixmapTarget.class}, record);
		LockedGame locked = new LockedGame(GameHarness.game(), host);
		// The observer shares the recorder, so purchase callbacks such as handlePurchaseError land
		// in the same list.
		locked.purchaseObserver = (PurchaseObserver) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {PurchaseObserver.class}, record);
		// Captured first so the finally block can put the real application back.
		Application real = GameHarness.call(() -> Gdx.app);
		GameHarness.run(() -> {
			Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] {Application.class}, (proxy, method, args) -> {
						// Any lookup of the running listener through Gdx.app now gets the locked
						// game.
						if (method.getName().equals("getApplicationListener")) return locked;
						try {
							return method.invoke(real, args);
						} catch (InvocationTargetException e) {
							// Unwraps reflection's wrapper so callers see the real application's
							// own exception.
							throw e.getCause();
						}
					});
			// create runs after the swap, so it already sees the proxied Gdx.app.
			locked.create();
		});
		try {
			assertSame(locked, ColoringGame.getInstance());
			assertNotNull(ColoringGame.purchaseHandler);
			MainScreen main = ScreenTesting.openMainScreen();
			// Only Winter is locked; Christmas stays open in the same game.
			assertTrue(GameHarness.call(() -> MainScreen.isLocked("Winter")));
			assertFalse(GameHarness.call(() -> MainScreen.isLocked("Christmas")));
			Actor winter = ScreenTesting.actorWith(CategoryClickListener.class,
					listener -> listener.category.equals("Winter"));

			// Buy: the panel closes, nothing is paid, the category stays locked.
			GameHarness.tap(winter);
			Array<ColorChoice> choices = passGate();
			assertEquals(3, choices.size);
			GameHarness.tap(choices.get(1));
			GameHarness.frames(2);
			assertSame(main, GameHarness.call(() -> GameHarness.game().getScreen()));
			assertTrue(GameHarness.call(() -> MainScreen.isLocked("Winter")));
			// The failed purchase reaches the recorded observer, and no rating request is made.
			assertTrue(hostCalls.contains("handlePurchaseError"));
			assertFalse(locked.isFullVersion());
			assertFalse(hostCalls.contains("rateApp"));

			// Review: rate-the-app opens, the rating is recorded and the category opens.
			GameHarness.tap(winter);
			GameHarness.tap(passGate().get(2));
			assertTrue(hostCalls.contains("rateApp"));
			// The rating is stored, and MainScreen.isLocked now treats Winter as open.
			assertTrue(GameHarness.call(ColoringGame::wasRated));
			assertFalse(GameHarness.call(() -> MainScreen.isLocked("Winter")));
			GameHarness.tap(winter);
			// The switch goes to the running instance, which is the locked game here.
			GameHarness.waitFor(() -> locked.getScreen() instanceof CategoryScreen, 10000);
			assertEquals("Winter", ((CategoryScreen) locked.getScreen()).categoryName);
		} finally {
			GameHarness.run(() -> {
				Gdx.app = real;
				// Removes "wasRated" and flushes, so later runs start with the category locked
				// again.
				Gdx.app.getPreferences("Purchase").remove("wasRated");
				Gdx.app.getPreferences("Purchase").flush();
			});
		}
	}
}
