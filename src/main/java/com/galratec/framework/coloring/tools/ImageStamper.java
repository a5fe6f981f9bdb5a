/*
 * Drawing tool that drops Image copies of the current stamp into a canvas group and draws them
 * itself. Touch down clears the last point, so the first drag stamps at once. Later drags stamp
 * only beyond spacing and record the new point.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.actions.RenderAction;

public final class ImageStamper extends Tool {
	private final Group canvas;

	private TextureRegion stamp;

	private float spacing;

	/**
	 * NaN marks "no stamp yet in this stroke", so it must be tested with Float.isNaN.
	 */
	float lastX = Float.NaN;

	float lastY;

	Timer timer = Timer.instance();

	Timer.Task resetTask = new ResetStampTask(this);

	public ImageStamper(Group group) {
		this.canvas = group;
	}

	@Override
	public final void dispose() {
		// NO-OP
	}

	@Override
	public final boolean isActive() {
		super.isActive();
		// Active only while the canvas holds at least one stamp.
		return this.canvas.getChildren().size > 0;
	}

	@Override
	public final void deactivate() {
		// NO-OP
	}

	@Override
	public final void draw(Batch batch) {
		super.draw(batch);
		for (final Actor child : this.canvas.getChildren()) {
			final Color color = child.getColor();
			child.draw(batch, color.a);
		}
	}

	@Override
	public final void update() {
		// NO-OP
	}

	private void stampAt(float x, float y) {
		final Image image = new Image(this.stamp);
		// Spacing is the screen height divided by 15. For example, 600 gives 40.
		spacing = (Gdx.graphics.getHeight() / (30.0f / 2.0f));
		// Scales the image so its height becomes half of spacing, keeping the aspect ratio; e.g.
		// spacing 40 and a 100x50 region give width 40, height 20 and offset 40.
		float yPad = ((spacing / image.getHeight()) * image.getWidth()) / 2.0f;
		float newWidth =  ((spacing / image.getHeight()) * image.getWidth())
				/ 2.0f;
		image.setWidth(newWidth);
		float newHeight = ((spacing / image.getHeight()) * image.getHeight())
				/ 2.0f;
		image.setHeight(newHeight);
		image.setBounds(0.0f, 0.0f, image.getWidth(), image.getHeight());
		image.setPosition(x - yPad, y - newHeight);
		image.setColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
		// forever keeps RenderAction running after the 0.2 second scale to double size.
		image.addAction(Actions.parallel(Actions.forever(new RenderAction()),
				Actions.parallel(Actions.scaleTo(2.0f, 2.0f, 0.2f), new RemoveAction())));
		image.addListener(new StampScaleListener(this, image.getWidth(),
				image.getHeight(), image));
		// While the reset task is scheduled, new stamps stay silent, so the bounce sound plays at
		// most once per two seconds.
		if (!this.resetTask.isScheduled()) {
			SoundManager.playBounceSound();
			this.timer.scheduleTask(this.resetTask, 2.0f);
		}
		canvas.addActor(image);
	}

	/**
	 * An image no wider than newWidth moves down-left by half the given size and doubles it; a
	 * wider one moves up-right by half and takes the given size.
	 */
	static void resizeImage(Image image, float newWidth, float newHeight) {
		if (image.getWidth() <= newWidth) {
			image.setPosition(image.getX() - newWidth / 2.0f,
					image.getY() - newHeight / 2.0f);
			newWidth *= 2.0f;
			newHeight *= 2.0f;
		} else {
			image.setPosition(image.getX() + newWidth / 2.0f,
					image.getY() + newHeight / 2.0f);
		}
		image.setWidth(newWidth);
		image.setHeight(newHeight);
		image.setOrigin(newWidth / 2.0f, newHeight / 2.0f);

	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		if (pointer == 0 && this.stamp != null) {
			// Uses an inclusive distance test and leaves lastX and lastY unchanged.
			if (Float.isNaN(lastX)
					|| Vector2.dst(lastX, lastY, x, y) >= this.spacing) {
				stampAt(x, y);
			}
		}
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		lastX = Float.NaN;
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y,
			int pointer) {
		super.touchDragged(event, x, y, pointer);
		// Strictly greater than spacing here, unlike touchUp.
		if (pointer == 0 && this.stamp != null && (Float.isNaN(this.lastX)
				|| Vector2.dst(this.lastX, this.lastY, x, y) > this.spacing)) {
			stampAt(x, y);
			this.lastX = x;
			this.lastY = y;
		}
		// Asks for a frame on every drag, which matters when continuous rendering is off.
		Gdx.graphics.requestRendering();
	}

	public final void setStamp(TextureRegion texture) {
		this.stamp = texture;
	}

	@Override
	public final void clear() {
		super.clear();
		this.canvas.clear();
	}
}
