package com.galratec.framework.coloring.actions;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.framework.coloring.GameHarness;

import org.junit.Test;

/** The steps and wrap-arounds of the actions that move the menu's sprites across the screen. */
public class ScrollActionsTest {
	@Test
	public void scrollActionsStepAndWrapAroundTheScreen() {
		GameHarness.run(() -> {
			float width = Gdx.graphics.getWidth();
			Actor actor = new Actor();
			actor.setBounds(10, 7, 100, 50);
			step(ScrollActions.createScrollRight(), actor);
			assertEquals(10 + width / 400, actor.getX(), 1e-3f);
			assertEquals(7, actor.getY(), 0);
			// Past the right edge it starts again at the left.
			actor.setX(width + 100);
			step(ScrollActions.createScrollRight(), actor);
			assertEquals(0, actor.getX(), 0);

			actor.setX(50);
			step(ScrollActions.createScrollLeft(), actor);
			assertEquals(50 - width / 400, actor.getX(), 1e-3f);
			actor.setX(50);
			step(ScrollActions.createSlowScrollLeft(), actor);
			assertEquals(50 - width / 600, actor.getX(), 1e-3f);
			// Once less than a tenth of it shows on the left, it comes back at the right edge.
			actor.setX(-95);
			step(ScrollActions.createSlowScrollLeft(), actor);
			assertEquals(width, actor.getX(), 0);
			actor.setX(-95);
			step(ScrollActions.createScrollLeft(), actor);
			assertEquals(width, actor.getX(), 0);
		});
	}

	private static void step(Action action, Actor actor) {
		action.setActor(actor);
		assertEquals(true, action.act(0.016f));
	}
}
