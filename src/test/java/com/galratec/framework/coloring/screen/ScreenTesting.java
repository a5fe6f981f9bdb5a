package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.GameHarness;

import java.util.function.Predicate;

/**
 * Test helper for the screens: brings the running game to a fresh main menu and finds the actors
 * that carry a given listener on the stage that gets the input.
 */
final class ScreenTesting {
	private ScreenTesting() {
	}

	/** Shows a new MainScreen, built as the program builds it, and returns it. */
	static MainScreen openMainScreen() {
		// The start's own loading screen opens a main menu of its own when it ends: wait for it.
		GameHarness.waitFor(() -> !(GameHarness.game().getScreen() instanceof LoadingScreen), 30000);
		MainScreen main = GameHarness.call(() -> new MainScreen(GameHarness.game()));
		GameHarness.run(() -> GameHarness.game().setScreen(main));
		GameHarness.frames(2);
		return main;
	}

	/** The stage among the input processors the current screen installed. */
	static Stage inputStage() {
		return GameHarness.call(ScreenTesting::currentStage);
	}

	/** As inputStage, for code already on the GL thread. */
	static Stage currentStage() {
		InputProcessor processor = Gdx.input.getInputProcessor();
		if (processor instanceof Stage) return (Stage) processor;
		for (InputProcessor each : ((InputMultiplexer) processor).getProcessors()) {
			if (each instanceof Stage) return (Stage) each;
		}
		throw new AssertionError("no stage gets the input");
	}

	/** Every actor on the input stage that has a listener of the type that matches the test. */
	static <L extends EventListener> Array<Actor> actorsWith(Class<L> type, Predicate<L> test) {
		Stage stage = inputStage();
		return GameHarness.call(() -> {
			Array<Actor> found = new Array<>();
			collect(stage.getRoot(), type, test, found);
			return found;
		});
	}

	static <L extends EventListener> Actor actorWith(Class<L> type, Predicate<L> test) {
		Array<Actor> found = actorsWith(type, test);
		if (found.size == 0) throw new AssertionError("no actor with " + type.getSimpleName());
		return found.first();
	}

	static <L extends EventListener> Actor actorWith(Class<L> type) {
		return actorWith(type, listener -> true);
	}

	private static <L extends EventListener> void collect(Actor actor, Class<L> type, Predicate<L> test,
			Array<Actor> found) {
		for (EventListener listener : actor.getListeners()) {
			if (type.isInstance(listener) && test.test(type.cast(listener))) found.add(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, type, test, found);
		}
	}

	/** Presses and releases the device's BACK key through the current input processor. */
	static void pressBack() {
		GameHarness.run(() -> {
			Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
			Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK);
		});
		GameHarness.frames(2);
	}

	/** Waits until the game shows a screen of the type other than the given one, and returns it. */
	static <T> T nextScreen(Class<T> type, Object previous) {
		GameHarness.waitFor(() -> type.isInstance(GameHarness.game().getScreen())
				&& GameHarness.game().getScreen() != previous, 30000);
		return type.cast(GameHarness.game().getScreen());
	}
}
