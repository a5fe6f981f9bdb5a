package com.galratec.framework.coloring;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import org.junit.Test;

/** The pinch on a placed sticker or gift: sizes between a tenth and a half of the screen width. */
public class TransformGestureListenerTest {
	@Test
	public void pinchResizesFromTheStartSizeWithinTheLimits() {
		GameHarness.run(() -> {
			float width = Gdx.graphics.getWidth();
			TransformGestureListener gestures = new TransformGestureListener(0, 0);
			Actor actor = new Actor();
			actor.setSize(width / 5, width / 5);
			InputEvent event = new InputEvent();
			event.setListenerActor(actor);
			gestures.zoom(event, 100, 120);
			assertEquals(width / 5 + 20, actor.getWidth(), 1e-3f);
			assertEquals(width / 10 + 10, actor.getOriginY(), 1e-3f);
			// The same gesture goes on from its start size, not from the last one.
			gestures.zoom(event, 100, 110);
			assertEquals(width / 5 + 10, actor.getHeight(), 1e-3f);
			// A size past half the width or under a tenth is not taken.
			gestures.zoom(event, 100, 100 + width);
			gestures.zoom(event, 100, 100 - width / 5);
			assertEquals(width / 5 + 10, actor.getWidth(), 1e-3f);
		});
	}
}
