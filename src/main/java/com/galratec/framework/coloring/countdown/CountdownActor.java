/*
 * Builds a countdown overlay as one group on the given stage: a full-screen click blocker, a
 * panel, a tap target, a title and a label showing 3. Holding the tap target runs the countdown in
 * CountdownTouchListener, which ends in the finish callback. Clicking the panel or the blocker
 * closes the overlay instead. The actor's fields hold the state those listeners share.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.screen.ColoringGame;

public final class CountdownActor extends Actor {
	OnFinishListener callback;
	Image tapTarget;
	/**
	 * Time in milliseconds when the current hold began; 0 means no hold is being timed.
	 */
	long startTime = 0;
	Stage stage;
	BitmapFont font;
	private Image panel;

	public CountdownActor(final Stage stage, final BitmapFont font,
			final OnFinishListener callback) {
		this.stage = stage;
		this.font = font;
		this.callback = callback;
		this.tapTarget = new Image(AssetCache.getLTexture());
		this.panel = new Image(AssetCache.getNTexture());

		final LabelStyle style = new LabelStyle(this.font, Color.RED);
		final Label title = new Label(ColoringGame.getInstance().getAssets()
				.getITexture(), style);
		// centered
		title.setAlignment(Align.center, Align.center);
		title.validate();

		// The panel is 5/6 of the screen width and starts at 1/12, leaving 1/12 on each side. E.g.
		// 1200 gives width 1000 at x 100.
		final float pW = Gdx.graphics.getWidth() * 5 / 6;
		// Half the screen height placed at a quarter of it centers the panel vertically, e.g. 200
		// to 600 for a height of 800.
		this.panel.setSize(pW, Gdx.graphics.getHeight() / 2);
		final float pX = Gdx.graphics.getWidth() / 12;
		this.panel.setPosition(pX, Gdx.graphics.getHeight() / 4);
		this.panel.setColor(Color.WHITE);

		final Actor clickBlocker = new Actor();
		clickBlocker.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		clickBlocker.setPosition(0, 0);

		final float tW = Gdx.graphics.getWidth() / 5;
		// One fifth of the screen width, with the height scaled to keep the texture's aspect ratio.
		final float tH = (tW * this.tapTarget.getHeight())
				/ this.tapTarget.getWidth();
		this.tapTarget.setSize(tW, tH);
		// Centered on the panel horizontally. Because the panel is half the screen height, y =
		// panel height - tH/2 centers the target on the screen, e.g. 350 for height 800 and tH
		// 100.
		this.tapTarget.setPosition(pX + pW / 2 - tW / 2, this.panel.getHeight()
				- tH / 2);
		final Color mainColor = new Color(1, 1, 1, 1);

		final float tDH = title.getHeight();
		title.setPosition(pX + pW / 2 - title.getWidth() / 2, this.panel.getY()
				+ this.panel.getHeight() - tDH * 1.2f);
		final Label label = new Label("3", style);
		label.setFontScale(1.5f);
		label.setPosition(pX + pW / 2 - label.getWidth() / 2, this.panel.getY()
				+ label.getHeight() + 1.2f);

		final Group group = new Group();
		group.addActor(clickBlocker);
		group.addActor(this.panel);
		group.addActor(this.tapTarget);
		group.addActor(title);
		group.addActor(label);
		this.stage.addActor(group);

		clickBlocker.addListener(new PanelCloseListener(this, group));
		this.panel.addListener(new ButtonCloseListener(this, group));
		this.tapTarget.addListener(new CountdownTouchListener(this, label,
				group, mainColor));

	}
}
