package com.galratec.framework.coloring;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.christmas.ChristmasScreen;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the real game (ChristmasScreen) once per JVM with libGDX's desktop backend
 * (under Xvfb), as the desktop start does, and runs test code on its GL thread. The host is a
 * proxy for both callback interfaces that records each call (method name, then the first argument
 * if any) in {@link #hostCalls}. Preferences and external files live in a fresh folder per JVM.
 */
public final class GameHarness {
	public static final List<String> hostCalls = new CopyOnWriteArrayList<>();
	public static final File home = new File("target/harness-" + System.nanoTime());
	private static ChristmasScreen game;
	private static volatile Throwable failure;

	private GameHarness() {
	}

	/** Starts the game once and returns it; the loading screen has been shown, not finished. */
	public static synchronized ChristmasScreen game() {
		if (game != null) return game;
		home.mkdirs();
		// Lwjgl3Files takes its external root from user.home when its class is loaded.
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getAbsolutePath());
		try {
			Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files");
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		} finally {
			System.setProperty("user.home", userHome);
		}
		Object host = Proxy.newProxyInstance(GameHarness.class.getClassLoader(),
				new Class<?>[] {LifecycleCallbacks.class, PixmapTarget.class}, (proxy, method, args) -> {
					hostCalls.add(method.getName() + (args == null ? "" : " " + args[0]));
					return method.getName().equals("getAppPackage") ? "com.talrarel.christmascoloringbook" : null;
				});
		ChristmasScreen started = new ChristmasScreen((LifecycleCallbacks) host, (PixmapTarget) host);
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setWindowedMode(480, 800);
		cfg.setPreferencesConfig(new File(home, "prefs").getAbsolutePath(), Files.FileType.Absolute);
		Thread loop = new Thread(() -> {
			try {
				new Lwjgl3Application(started, cfg);
			} catch (Throwable t) {
				failure = t;
			}
		}, "gdx");
		loop.setDaemon(true);
		loop.start();
		game = started;
		waitFor(() -> started.getScreen() != null, 30000);
		return game;
	}

	/** Runs code on the GL thread and returns its result; rethrows what it throws. */
	public static <T> T call(Callable<T> code) {
		game();
		FutureTask<T> task = new FutureTask<>(code);
		Gdx.app.postRunnable(task);
		try {
			while (true) {
				check();
				try {
					return task.get(100, java.util.concurrent.TimeUnit.MILLISECONDS);
				} catch (java.util.concurrent.TimeoutException e) {
					if (Gdx.graphics != null) Gdx.graphics.requestRendering();
				}
			}
		} catch (java.util.concurrent.ExecutionException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static void run(Runnable code) {
		call(() -> {
			code.run();
			return null;
		});
	}

	/** Lets frames pass (rendering is requested each time) until the condition holds on the GL thread. */
	public static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			check();
			game();
			if (Gdx.app != null && Gdx.graphics != null && call(condition::getAsBoolean)) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the given number of frames be drawn. */
	public static void frames(int count) {
		long target = call(() -> Gdx.graphics.getFrameId()) + count;
		waitFor(() -> Gdx.graphics.getFrameId() >= target, 10000);
	}

	/** Waits until the game shows a screen of the given type and returns it. */
	public static <T> T screen(Class<T> type) {
		game();
		waitFor(() -> type.isInstance(game().getScreen()), 30000);
		return type.cast(game.getScreen());
	}

	/** Touches the centre of the actor and lifts, through the input processor the game installed. */
	public static void tap(Actor actor) {
		Vector2 at = screenPoint(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		touch((int) at.x, (int) at.y, (int) at.x, (int) at.y);
	}

	/** Screen coordinates (y down) of a point in the actor's own coordinates. */
	public static Vector2 screenPoint(Actor actor, float x, float y) {
		return call(() -> actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y))));
	}

	/** A touch at screen point (x1,y1) dragged to (x2,y2) in a few steps, then lifted. */
	public static void touch(int x1, int y1, int x2, int y2) {
		run(() -> Gdx.input.getInputProcessor().touchDown(x1, y1, 0, Input.Buttons.LEFT));
		frames(1);
		for (int i = 1; i <= 4; i++) {
			int step = i;
			run(() -> Gdx.input.getInputProcessor().touchDragged(x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4, 0));
		}
		run(() -> Gdx.input.getInputProcessor().touchUp(x2, y2, 0, Input.Buttons.LEFT));
		frames(2);
	}

	private static void check() {
		if (failure != null) throw new AssertionError("the game stopped", failure);
	}
}
