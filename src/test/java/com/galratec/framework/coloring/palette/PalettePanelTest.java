/*
 * Builds a PalettePanel on a fresh stage on the harness thread, with rows 90% of the screen wide
 * and an eighth of its height, and drives it with synthetic down-and-up taps at actor centres. The
 * listener appends each reported row index to chosen, so each test reads what was picked from that
 * list. Each test checks the panel's stage and the close button's visibility to tell closed from
 * open.
 */
package com.galratec.framework.coloring.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.GameHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The choice panel as the unlock prompt builds it: three rows, the first pre-selected, and a close
 * button on the stage. A tap on a row closes the panel and reports the row.
 */
public class PalettePanelTest {
	private Stage stage;
	private PalettePanel panel;
	private ColorChoice[] rows;
	/**
	 * Row indices the panel reported, in the order they were reported.
	 */
	private final List<Integer> chosen = new ArrayList<>();

	@Before
	public void openPanel() {
		GameHarness.game();
		GameHarness.waitFor(() -> GameHarness.game().getScreen() != null, 30000);
		GameHarness.run(() -> {
			stage = new Stage(new ScreenViewport());
			BitmapFont font = new BitmapFont();
			// Gdx.graphics.getHeight() is an int, so the division by 8 is integer division before
			// the value becomes a float.
			float w = Gdx.graphics.getWidth() * 0.9f, h = Gdx.graphics.getHeight() / 8;
			rows = new ColorChoice[] {new ColorChoice(font, "Locked", w, h), new ColorChoice(font, "Buy", w, h),
					new ColorChoice(font, "Review", w, h)};
			// The row is selected before the panel is built, so the panel starts with row 0
			// selected.
			rows[0].select();
			panel = new PalettePanel(rows);
			panel.setListener(chosen::add);
			stage.addActor(panel);
			// One act and draw lay the actors out, so the tap helper computes positions from real
			// bounds.
			stage.act(0);
			stage.draw();
		});
	}

	private void tap(Actor actor) {
		GameHarness.run(() -> {
			// Computed on the harness thread with the row's current layout, then fed as screen
			// coordinates.
			Vector2 at = stage.stageToScreenCoordinates(
					actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			stage.touchDown((int) at.x, (int) at.y, 0, 0);
			stage.touchUp((int) at.x, (int) at.y, 0, 0);
		});
	}

	/** A text wider than the screen is scaled down once to the label's width. */
	@Test
	public void aTextWiderThanTheScreenFillsItsLabel() {
		GameHarness.run(() -> {
			// Three copies of a 57-character sentence give 171 characters.
			String text = "Buy the full version to colour every picture of the book ".repeat(3);
			ColorChoice choice = new ColorChoice(new BitmapFont(), text, Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight() / 8);
			// Child index 1 of a ColorChoice is taken to be its FittingLabel.
			FittingLabel label = (FittingLabel) choice.getChildren().get(1);
			// The tolerance is 5% of the label width; a 900 px label accepts a laid-out text width
			// from 855 to 945.
			assertEquals(label.getWidth(), label.layout.width, label.getWidth() * 0.05f);
		});
	}

	@Test
	public void aTapOnARowClosesThePanelAndReportsTheRow() {
		// The close button sits on the stage itself, outside the panel's children.
		assertSame(stage, panel.closeButton.getStage());
		tap(rows[2]);
		// The reported value is the row's position in the array passed to the panel.
		assertEquals(List.of(2), chosen);
		assertNull(panel.getStage());
		assertFalse(panel.closeButton.isVisible());
	}

	@Test
	public void theSelectedRowIgnoresTapsAndCloseReportsNothing() {
		tap(rows[0]);
		assertTrue(chosen.isEmpty());
		assertSame(stage, panel.getStage());
		tap(panel.closeButton);
		assertTrue(chosen.isEmpty());
		assertNull(panel.getStage());
		assertFalse(panel.closeButton.isVisible());
	}
}
