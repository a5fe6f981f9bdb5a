/*
 * Drives one CountdownActor in real time through GameHarness, with no game screen involved beyond
 * waiting for one to exist. Setup builds a fresh stage and takes the overlay group the actor
 * leaves as the stage's last actor. The helpers read its children by position, turn an actor's
 * centre into screen coordinates for stage.touchDown, and advance the stage with measured deltas.
 * The shared finished counter is how the tests see the callback fire.
 */
package com.galratec.framework.coloring.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.GameHarness;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

/**
 * The parental gate as the menu opens it (a CountdownActor on a stage with a font and a finish
 * callback): holding the target for three seconds finishes it, letting go early does not.
 */
public class CountdownActorTest {
	private Stage stage;
	private Group overlay;
	/**
	 * Counts finish callbacks; JUnit builds a new instance for each test method, so every test
	 * starts from zero.
	 */
	private final AtomicInteger finished = new AtomicInteger();

	@Before
	public void openGate() {
		GameHarness.game();
		// Waits up to thirty seconds for the game to show a screen before any stage or font is
		// built.
		GameHarness.waitFor(() -> GameHarness.game().getScreen() != null, 30000);
		overlay = GameHarness.call(() -> {
			stage = new Stage(new ScreenViewport());
			new CountdownActor(stage, new BitmapFont(), finished::incrementAndGet);
			// Taking the last stage actor relies on the constructor adding exactly its overlay
			// group to the stage, and adding it last.
			return (Group) stage.getActors().peek();
		});
	}

	private Actor target() {
		// Index 2 is taken as the hold target, so this breaks if the overlay's child order
		// changes.
		return overlay.getChildren().get(2);
	}

	private String count() {
		// Index 4 is read as the label that shows the remaining seconds.
		return ((Label) overlay.getChildren().get(4)).getText().toString();
	}

	private Vector2 screen(Actor actor) {
		// stage.touchDown expects screen coordinates, so the centre goes local to stage to screen.
		return GameHarness.call(() -> stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
	}

	/** Lets the stage act in real time for the given seconds. */
	private void pass(float seconds) throws InterruptedException {
		// Sleeps about 50 ms per tick and acts with the real elapsed time; for 1.5 seconds that is
		// roughly 30 acts of about 0.05 s, and the last tick may overshoot the end by up to one
		// sleep.
		long last = System.currentTimeMillis(), end = last + (long) (seconds * 1000);
		while (last < end) {
			Thread.sleep(50);
			long now = System.currentTimeMillis();
			float delta = (now - last) / 1000f;
			GameHarness.run(() -> stage.act(delta));
			last = now;
		}
	}

	@Test
	public void holdingThreeSecondsFinishes() throws InterruptedException {
		Vector2 at = screen(target());
		GameHarness.run(() -> stage.touchDown((int) at.x, (int) at.y, 0, 0));
		pass(1.5f);
		// After 1.5 of the three held seconds the label is expected to read "2" while nothing has
		// finished yet.
		assertEquals("2", count());
		assertEquals(0, finished.get());
		// The total of 1.5 + 2.2 = 3.7 s passes three seconds with 0.7 s to spare for timer slack.
		pass(2.2f);
		assertEquals(1, finished.get());
		assertNull(overlay.getStage());
		// The stage ends up with no actors at all, so the overlay leaves nothing else behind.
		assertEquals(0, (int) GameHarness.call(() -> stage.getActors().size));
	}

	@Test
	public void lettingGoEarlyCancelsAndATapBesideCloses() throws InterruptedException {
		Vector2 at = screen(target());
		GameHarness.run(() -> stage.touchDown((int) at.x, (int) at.y, 0, 0));
		pass(1.5f);
		GameHarness.run(() -> stage.touchUp((int) at.x, (int) at.y, 0, 0));
		// The total of 4 s would be past the three seconds, so a finish here would show that the
		// release did not cancel; the label stays at "2".
		pass(2.5f);
		assertEquals(0, finished.get());
		assertEquals("2", count());
		assertTrue(overlay.getStage() == stage);

		// The blocker around the panel closes the gate without finishing it.
		GameHarness.run(() -> {
			// Screen point (2, 2) is taken to land on the blocker outside the panel.
			stage.touchDown(2, 2, 0, 0);
			stage.touchUp(2, 2, 0, 0);
		});
		assertFalse(overlay.hasParent());
		assertEquals(0, finished.get());
	}
}
