/*
 * Each test opens its own DrawingScreen on the GL thread and drives its canvas. The field helper
 * reads private members by reflection (editor, drawingArea, paintBuffer, toolLayer, toolSwitcher,
 * canvasPanel). Touches are turned from canvas units into screen points and fed to the installed
 * input processor through GameHarness. Results are checked in two ways: paint is read back from
 * the paint buffer one pixel column at a time, and placed stickers and sprites are counted among
 * the tool layer's children. Any canvas, buffer or actor query that needs the GL thread goes
 * through GameHarness.call.
 */
package com.galratec.framework.coloring.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galratec.framework.coloring.GameHarness;
import com.galratec.framework.coloring.PictureButton;
import com.galratec.framework.coloring.screen.DrawingScreen;
import com.galratec.framework.coloring.screen.MainScreen;
import com.galratec.framework.coloring.tools.ToolSwitcher;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The drawing tools on the canvas of a drawing screen opened on the cat outline as the game builds
 * it: touches go through the game's input processor, results are read back from the paint buffer.
 */
public class ColoringCanvasTest {
	/**
	 * The image helper's coordinates in the flood and clear tests are points of this outline.
	 */
	private static final String PICTURE = "pictures/Animals/Big/cat.png";
	/**
	 * The screen's editor, kept as Object because it is only read through field for its
	 * drawingArea and canvasPanel.
	 */
	private Object panel;
	private ColoringCanvas canvas;

	/**
	 * Walks from the runtime class up through its superclasses, so private fields declared in a
	 * superclass are found too; a field of the same name in a subclass wins. If no class declares
	 * the name, an IllegalArgumentException is thrown.
	 */
	static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				// setAccessible(true) comes first, so an access failure is rethrown unchecked
				// instead of being declared by every caller.
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	@Before
	public void openCat() {
		GameHarness.game();
		// The first test waits for the menu; later ones find the drawing screen the last one left.
		GameHarness.waitFor(() -> GameHarness.game().getScreen() instanceof MainScreen
				|| GameHarness.game().getScreen() instanceof DrawingScreen, 30000);
		// Built and shown on the GL thread, so each test works on the canvas of a new screen.
		DrawingScreen screen = GameHarness.call(() -> {
			DrawingScreen opened = new DrawingScreen(PICTURE, GameHarness.game(), "", null);
			GameHarness.game().setScreen(opened);
			return opened;
		});
		panel = field(screen, "editor");
		canvas = (ColoringCanvas) field(panel, "drawingArea");
		// Lets the new screen render before any test reads the canvas size.
		GameHarness.frames(3);
	}

	/** Canvas point of a point of the 480x640 outline image, y counted from the image's top. */
	private Vector2 image(float ix, float iy) {
		// Fits the 3:4 image inside the canvas. Example: a 480x800 canvas has a ratio of 0.6,
		// under 0.75, so h = 640, left = 0 and top = 80. Then image(240, 350) is (240, 80 + 290) =
		// (240, 370), with canvas y counted upward.
		float w = canvas.getWidth(), h = canvas.getHeight();
		if (w / h > 480f / 640f) w = h * 480f / 640f;
		else h = w * 640f / 480f;
		int left = (int) ((canvas.getWidth() - w) / 2), top = (int) ((canvas.getHeight() - h) / 2);
		return new Vector2(left + ix * w / 480f, top + (640 - iy) * h / 640f);
	}

	/** Colours (RGBA8888) of the paint buffer along the canvas column x, from the canvas bottom up. */
	private int[] column(float x) {
		// Binding the buffer with begin lets createFromFrameBuffer read one column from it. The x
		// scales from canvas units to buffer pixels; for example, x = 240 on a 480-wide canvas
		// with a 960-wide buffer reads buffer column 480.
		return GameHarness.call(() -> {
			FrameBuffer fb = (FrameBuffer) field(canvas, "paintBuffer");
			fb.begin();
			Pixmap p = Pixmap.createFromFrameBuffer((int) (x / canvas.getWidth() * fb.getWidth()), 0, 1, fb.getHeight());
			fb.end();
			int[] col = new int[fb.getHeight()];
			for (int i = 0; i < col.length; i++) col[i] = p.getPixel(0, i);
			// The pixmap owns native memory, so it is freed once its pixels are copied.
			p.dispose();
			return col;
		});
	}

	/**
	 * Picks the row by proportion; for example, y = 370 on an 800-high canvas with 1600 buffer
	 * rows gives row 740.
	 */
	private int pixel(Vector2 at) {
		int[] col = column(at.x);
		return col[(int) (at.y / canvas.getHeight() * col.length)];
	}

	/**
	 * Buffer rows per canvas unit; stroke uses it to turn canvas heights into rows and row counts
	 * back into canvas units.
	 */
	private float bufferScale() {
		return GameHarness.call(() -> ((FrameBuffer) field(canvas, "paintBuffer")).getHeight() / canvas.getHeight());
	}

	/**
	 * Both ends become screen points before GameHarness.touch sends a press, four moves and a
	 * lift.
	 */
	private void drag(Vector2 from, Vector2 to) {
		Vector2 a = GameHarness.screenPoint(canvas, from.x, from.y);
		Vector2 b = GameHarness.screenPoint(canvas, to.x, to.y);
		GameHarness.touch((int) a.x, (int) a.y, (int) b.x, (int) b.y);
	}

	/**
	 * A drag of length zero: the four moves all land on the pressed point.
	 */
	private void tap(Vector2 at) {
		drag(at, at);
	}

	private Group toolLayer() {
		return (Group) field(canvas, "toolLayer");
	}

	/** How many actors of the type are placed on the canvas; on the GL thread. */
	private int count(Class<?> type) {
		// Reads the children without going through GameHarness, so callers must already be on the
		// GL thread, as placed and waitFor conditions are.
		int count = 0;
		for (Actor actor : toolLayer().getChildren()) count += type.isInstance(actor) ? 1 : 0;
		return count;
	}

	private int placed(Class<?> type) {
		return GameHarness.call(() -> count(type));
	}

	/**
	 * Fails after 10 seconds if the tool switcher stays active; the three extra frames pass before
	 * pixels are read.
	 */
	private void settle() {
		ToolSwitcher switcher = (ToolSwitcher) field(canvas, "toolSwitcher");
		GameHarness.waitFor(() -> !switcher.isActive(), 10000);
		GameHarness.frames(3);
	}

	@Test
	public void floodFillsTheTappedRegionOnly() {
		GameHarness.run(() -> canvas.setFloodColor(Color.GREEN));
		// Taps inside one region of the cat; the two white checks lie in regions the outline
		// separates from it.
		tap(image(240, 350));
		settle();
		assertEquals(Color.rgba8888(Color.GREEN), pixel(image(240, 300)));
		assertEquals(Color.rgba8888(Color.GREEN), pixel(image(120, 420)));
		assertEquals(Color.rgba8888(Color.WHITE), pixel(image(240, 560)));
		assertEquals(Color.rgba8888(Color.WHITE), pixel(image(240, 80)));
	}

	/**
	 * Largest per-channel gap over RGB, ignoring alpha, from 0 to 1; white against blue gives
	 * max(1, 1, 0) = 1.
	 */
	private static float distance(int rgba, Color color) {
		Color got = new Color(rgba);
		return Math.max(Math.abs(got.r - color.r), Math.max(Math.abs(got.g - color.g), Math.abs(got.b - color.b)));
	}

	/**
	 * The stroke across the column at x near canvas height y: {its width in canvas units where it is
	 * at least half covered, how far its strongest pixel is from the colour}.
	 */
	private float[] stroke(float x, float y, Color color) {
		// Scans a 50-unit window centred on y, so y must be at least 25 and y + 25 must fit in the
		// column. A row whose distance is under 0.5 counts as half covered. Example: with scale 2,
		// 24 such rows give a width of 12 canvas units. best starts at 1, the largest possible
		// distance.
		int[] col = column(x);
		float scale = bufferScale();
		int half = 0;
		float best = 1;
		for (int row = (int) ((y - 25) * scale); row < (y + 25) * scale; row++) {
			float d = distance(col[row], color);
			best = Math.min(best, d);
			half += d < 0.5f ? 1 : 0;
		}
		return new float[] {half / scale, best};
	}

	@Test
	public void pencilPenAndBrushDrawInTheirColourAndWidth() {
		// The strokes sit at y 40, 100 and 160; their windows (15 to 65, 75 to 125, 135 to 185) do
		// not overlap.
		int[] sizes = {6, 15, 30};
		Color[] colours = {Color.BLUE, Color.RED, Color.GREEN};
		float[] widths = new float[3];
		for (int i = 0; i < 3; i++) {
			int size = sizes[i];
			Color colour = colours[i];
			GameHarness.run(() -> canvas.setPen(size, colour));
			float y = 40 + 60 * i;
			drag(new Vector2(canvas.getWidth() * 0.2f, y), new Vector2(canvas.getWidth() * 0.8f, y));
			GameHarness.frames(2);
			float[] stroke = stroke(canvas.getWidth() / 2, y, colour);
			widths[i] = stroke[0];
			// Solid in the middle, and the part at least half covered grows with the size.
			assertTrue(stroke[1] < 0.05f);
			// The width must lie between half the pen size and the size plus two canvas units.
			assertTrue(size + " drew " + widths[i], widths[i] >= size * 0.5f && widths[i] <= size + 2);
		}
		assertTrue(widths[0] < widths[1] && widths[1] < widths[2]);
		// Outside the strokes the page stays white.
		assertEquals(Color.rgba8888(Color.WHITE), pixel(new Vector2(canvas.getWidth() * 0.1f, 40)));
	}

	@Test
	public void eraserPaintsWhiteAndRemovesWhatItPasses() {
		TextureRegion sticker = GameHarness.call(() -> new TextureRegion(new Texture(Gdx.files.internal("gfx/star.png"))));
		float y = 60, mid = canvas.getWidth() / 2;
		GameHarness.run(() -> canvas.setPen(30, Color.BLUE));
		drag(new Vector2(canvas.getWidth() * 0.2f, y), new Vector2(canvas.getWidth() * 0.8f, y));
		GameHarness.run(() -> canvas.placeSticker(sticker));
		// This tap lands on the stroke, so the eraser's path crosses the sticker.
		tap(new Vector2(mid + 60, y));
		GameHarness.frames(15);
		assertEquals(1, placed(Image.class));

		GameHarness.run(() -> canvas.useEraser());
		// A finger's drag: many small moves.
		Vector2 a = GameHarness.screenPoint(canvas, canvas.getWidth() * 0.1f, y);
		Vector2 b = GameHarness.screenPoint(canvas, canvas.getWidth() * 0.9f, y);
		// All 40 moves are posted in one GL task, so they arrive within a single frame, from 0.1
		// to 0.9 of the width.
		GameHarness.run(() -> {
			Gdx.input.getInputProcessor().touchDown((int) a.x, (int) a.y, 0, 0);
			for (int i = 1; i <= 40; i++) {
				Gdx.input.getInputProcessor().touchDragged((int) (a.x + (b.x - a.x) * i / 40), (int) a.y, 0);
			}
			Gdx.input.getInputProcessor().touchUp((int) b.x, (int) a.y, 0, 0);
		});
		GameHarness.frames(2);
		// Polls for up to 5 seconds instead of expecting the sticker to be gone after the two
		// frames.
		GameHarness.waitFor(() -> count(Image.class) == 0, 5000);
		assertEquals(0, distance(pixel(new Vector2(mid, y)), Color.WHITE), 0.01f);
		// The point 5 units above the middle of the 30-wide stroke must be white as well.
		assertEquals(0, distance(pixel(new Vector2(mid - 40, y + 5)), Color.WHITE), 0.01f);
	}

	@Test
	public void stickersStampAlongADragAndResizeOnDoubleTapAndPinch() {
		TextureRegion sticker = GameHarness.call(() -> new TextureRegion(new Texture(Gdx.files.internal("gfx/star.png"))));
		GameHarness.run(() -> canvas.placeSticker(sticker));
		// Example: at a screen height of 800 the spacing is about 53.3, and the drag of 320 splits
		// into four steps of 80.
		float spacing = GameHarness.call(() -> Gdx.graphics.getHeight() / 15f);
		drag(new Vector2(40, 60), new Vector2(40 + spacing * 6, 60));
		// Each of the four drag steps is more than a spacing long and stamps once.
		assertEquals(4, placed(Image.class));

		// Emptying the layer makes peek return the sticker the next tap places.
		GameHarness.run(() -> toolLayer().clear());
		Vector2 at = new Vector2(canvas.getWidth() / 2, canvas.getHeight() / 2);
		tap(at);
		GameHarness.frames(15);
		Image image = GameHarness.call(() -> (Image) toolLayer().getChildren().peek());
		float width = image.getWidth();
		Vector2 centre = GameHarness.call(() -> image.localToParentCoordinates(new Vector2(image.getWidth() / 2, image.getHeight() / 2)));
		tap(centre);
		tap(centre);
		// The two taps double the width.
		assertEquals(width * 2, image.getWidth(), 0.01f);
		assertEquals(1, placed(Image.class));

		// Two fingers on the sticker moving apart by 60 pixels make it 60 larger.
		float before = image.getWidth();
		Vector2 s = GameHarness.screenPoint(canvas, centre.x, centre.y);
		int sx = (int) s.x, sy = (int) s.y;
		// Pointers 0 and 1 start 10 screen pixels apart and each moves out 5 pixels per step,
		// ending 70 apart, which is 60 pixels more.
		GameHarness.run(() -> {
			Gdx.input.getInputProcessor().touchDown(sx - 5, sy, 0, 0);
			Gdx.input.getInputProcessor().touchDown(sx + 5, sy, 1, 0);
			for (int d = 5; d <= 35; d += 5) {
				Gdx.input.getInputProcessor().touchDragged(sx - d, sy, 0);
				Gdx.input.getInputProcessor().touchDragged(sx + d, sy, 1);
			}
			Gdx.input.getInputProcessor().touchUp(sx - 35, sy, 0, 0);
			Gdx.input.getInputProcessor().touchUp(sx + 35, sy, 1, 0);
		});
		// Screen pixels per stage unit, used to turn the 60-pixel spread into stage units; the
		// tolerance is 2.
		float scale = GameHarness.call(() -> canvas.getStage().getViewport().getScreenWidth() / canvas.getStage().getWidth());
		assertEquals(before + 60 / scale, image.getWidth(), 2f);
	}

	@Test
	public void giftsPlaceAnimatedSpritesAlongADrag() {
		PictureButton gift = GameHarness.call(() -> {
			Object gifts = field(panel, "canvasPanel");
			// Uses the first PictureButton in the gift panel's table.
			for (Actor actor : ((com.badlogic.gdx.scenes.scene2d.ui.Table) field(gifts, "table")).getChildren()) {
				if (actor instanceof PictureButton) return (PictureButton) actor;
			}
			return null;
		});
		assertNotNull(gift);
		GameHarness.run(() -> canvas.setGift(gift));
		// A drag of 4.4 widths makes each of the four steps 1.1 sprite widths long.
		float width = GameHarness.call(() -> gift.createActor(0, 0).getWidth());
		// Four drag steps of more than a sprite's width each place one sprite each.
		drag(new Vector2(10, 80), new Vector2(10 + width * 4.4f, 80));
		int sprites = placed(AnimatedActor.class);
		assertEquals(4, sprites);
		GameHarness.frames(5);
		// New sprites are appended, so size - sprites is the index of the first of the four.
		AnimatedActor first = GameHarness.call(() -> (AnimatedActor) toolLayer().getChildren().get(toolLayer().getChildren().size - sprites));
		assertNotNull(first.frame);
	}

	/** Two quick taps on the actor's centre; returns {width, height, centre x, centre y} after them. */
	private float[] doubleTap(Actor actor) {
		// Goes from the actor's parent to stage to screen coordinates. Both taps and the
		// measurement run in one GL task, so no frame passes between them.
		return GameHarness.call(() -> {
			Vector2 c = canvas.localToStageCoordinates(
					actor.localToParentCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			Vector2 s = canvas.getStage().stageToScreenCoordinates(c);
			for (int i = 0; i < 2; i++) {
				Gdx.input.getInputProcessor().touchDown((int) s.x, (int) s.y, 0, 0);
				Gdx.input.getInputProcessor().touchUp((int) s.x, (int) s.y, 0, 0);
			}
			return new float[] {actor.getWidth(), actor.getHeight(), actor.getX() + actor.getWidth() / 2,
					actor.getY() + actor.getHeight() / 2};
		});
	}

	@Test
	public void aDoubleTapOnAPlacedGiftTogglesItsSizeAboutItsCentre() throws InterruptedException {
		// Places the sprites on this test's own screen; the last one placed is then resized.
		giftsPlaceAnimatedSpritesAlongADrag();
		AnimatedActor gift = GameHarness.call(() -> {
			AnimatedActor actor = (AnimatedActor) toolLayer().getChildren().peek();
			// Clears the sprite's actions so that none of them changes its size or position while
			// the test measures it.
			actor.clearActions();
			// A sprite twice as wide as high, as a measured start may leave it.
			actor.setSizeAndResize(120, 60);
			actor.setPosition(canvas.getWidth() / 2 - 60, canvas.getHeight() / 2 - 30);
			return actor;
		});
		// The centre follows from the position just set: the canvas centre.
		Vector2 centre = new Vector2(gift.getX() + 60, gift.getY() + 30);
		float[] grown = doubleTap(gift);
		assertEquals(240, grown[0], 0.01f);
		assertEquals(120, grown[1], 0.01f);
		assertEquals(centre, new Vector2(grown[2], grown[3]));
		Thread.sleep(600);
		float[] back = doubleTap(gift);
		assertEquals(120, back[0], 0.01f);
		assertEquals(60, back[1], 0.01f);
		assertEquals(centre, new Vector2(back[2], back[3]));
	}

	@Test
	public void undoStepsBackThreeStrokesAtMost() {
		GameHarness.run(() -> canvas.setPen(15, Color.BLUE));
		float[] rows = {40, 90, 140, 190};
		for (float y : rows) {
			drag(new Vector2(canvas.getWidth() * 0.2f, y), new Vector2(canvas.getWidth() * 0.8f, y));
			GameHarness.frames(2);
		}
		assertTrue(stroke(canvas.getWidth() / 2, rows[3], Color.BLUE)[1] < 0.05f);
		assertEquals(3, (int) GameHarness.call(() -> canvas.getHistorySize()));
		for (int i = 3; i >= 1; i--) {
			GameHarness.run(() -> canvas.scheduleRedraw());
			GameHarness.frames(3);
			assertEquals(Color.rgba8888(Color.WHITE), pixel(new Vector2(canvas.getWidth() / 2, rows[i])));
			assertTrue(stroke(canvas.getWidth() / 2, rows[i - 1], Color.BLUE)[1] < 0.05f);
		}
		assertEquals(0, (int) GameHarness.call(() -> canvas.getHistorySize()));
		// The first stroke is older than the history and stays.
		GameHarness.run(() -> canvas.scheduleRedraw());
		GameHarness.frames(3);
		assertTrue(stroke(canvas.getWidth() / 2, rows[0], Color.BLUE)[1] < 0.05f);
	}

	@Test
	public void aDragWithNoStickerChosenPlacesNothing() {
		// Drags with the sticker tool and then the letter tool, with nothing chosen for either,
		// and checks that the tool layer gains no children.
		ToolSwitcher switcher = (ToolSwitcher) field(canvas, "toolSwitcher");
		for (ToolSwitcher.ToolId id : new ToolSwitcher.ToolId[] {ToolSwitcher.ToolId.STICKER, ToolSwitcher.ToolId.LETTER}) {
			int before = GameHarness.call(() -> {
				switcher.selectTool(id);
				return toolLayer().getChildren().size;
			});
			drag(new Vector2(40, 60), new Vector2(200, 60));
			assertEquals(before, (int) GameHarness.call(() -> toolLayer().getChildren().size));
		}
	}

	/** A canvas laid out with no height, or never laid out, makes no buffers and is disposed cleanly. */
	@Test
	public void aCanvasWithoutBuffersIsDisposedCleanly() {
		GameHarness.run(() -> {
			// The first canvas is disposed without ever being sized; the second gets a width but
			// zero height.
			new ColoringCanvas(PICTURE, null).dispose();
			ColoringCanvas flat = new ColoringCanvas(PICTURE, null);
			flat.setSize(canvas.getWidth(), 0);
			flat.dispose();
		});
	}

	@Test
	public void clearWhitensThePaintAndDropsPlacedThings() {
		GameHarness.run(() -> canvas.setFloodColor(Color.GREEN));
		tap(image(240, 350));
		settle();
		TextureRegion sticker = GameHarness.call(() -> new TextureRegion(new Texture(Gdx.files.internal("gfx/star.png"))));
		GameHarness.run(() -> canvas.placeSticker(sticker));
		tap(new Vector2(60, 60));
		GameHarness.run(() -> canvas.clearCanvas());
		GameHarness.frames(3);
		assertEquals(Color.rgba8888(Color.WHITE), pixel(image(240, 300)));
		assertEquals(0, placed(Image.class));
		// hit returns the canvas itself at the tapped point, so no placed actor remains there.
		assertSame(canvas, GameHarness.call(() -> canvas.hit(60, 60, true)));
	}
}
