/*
 * Waits for the loading screen to go, then opens a DrawingScreen on the save helper's gear asset,
 * takes its ColoringPanel from the non-public editor field and drives it through GameHarness taps
 * and touches. The tests read results from the ToolSwitcher among the canvas listeners, the canvas
 * colour, the checked state of buttons and the panel's fields. The save test compares the written
 * .cim file with the screen size minus two cells. The undo ring test uses FrameBufferStack and
 * FrameBufferCapture directly, without the panel. openBlankPage runs before every test, so each
 * test gets a new screen.
 */
package com.galratec.framework.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.BufferUtils;
import com.galratec.framework.coloring.countdown.ColoringCanvas;
import com.galratec.framework.coloring.screen.ColoringGame;
import com.galratec.framework.coloring.screen.DrawingScreen;
import com.galratec.framework.coloring.screen.LoadingScreen;
import com.galratec.framework.coloring.screen.MainScreen;
import com.galratec.framework.coloring.tools.ToolSwitcher;
import com.galratec.framework.coloring.tools.ToolSwitcher.ToolId;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.Test;

/**
 * The drawing screen's toolbar, swatches, save, clear, undo and home, driven by touches through
 * the input processor of the running game, on a drawing screen opened as the blank page opens it.
 */
public class ColoringPanelTest {
	/**
	 * Set anew by openBlankPage before each test.
	 */
	private DrawingScreen screen;
	private ColoringPanel panel;
	private ColoringCanvas canvas;

	@Before
	public void openBlankPage() throws Exception {
		GameHarness.game();
		// Waits up to 30000 for a screen that is not a LoadingScreen, so that loading is over
		// before the DrawingScreen is built.
		GameHarness.waitFor(() -> GameHarness.game().getScreen() != null
				&& !(GameHarness.game().getScreen() instanceof LoadingScreen), 30000);
		screen = GameHarness.call(() -> {
			// Built the way the blank page opens it: the gear asset's file name, the game, an
			// empty string and null.
			DrawingScreen opened = new DrawingScreen(ColoringGame.getInstance().getSaveHelper().gearAsset().fileName,
					GameHarness.game(), "", null);
			GameHarness.game().setScreen(opened);
			return opened;
		});
		// The panel comes from DrawingScreen's non-public editor field, by reflection.
		Field editor = DrawingScreen.class.getDeclaredField("editor");
		editor.setAccessible(true);
		panel = (ColoringPanel) editor.get(screen);
		canvas = panel.drawingArea;
		// Three frames let the new screen settle before any test touches it.
		GameHarness.frames(3);
	}

	/**
	 * The first ToolSwitcher among the canvas listeners, or null when there is none;
	 * clearLeavesTheCanvasWorking checks that it is still there.
	 */
	private ToolSwitcher switcher() {
		for (EventListener listener : canvas.getListeners()) {
			if (listener instanceof ToolSwitcher) return (ToolSwitcher) listener;
		}
		return null;
	}

	private ToolId activeTool() {
		return GameHarness.call(() -> switcher().getActiveId());
	}

	/**
	 * The ten toolbar buttons; undo is not among them, so checkedTools never counts it.
	 */
	private ImageButton[] toolbar() {
		return new ImageButton[] {panel.homeButton, panel.clearButton, panel.saveButton, panel.floodButton,
				panel.pencilButton, panel.penButton, panel.brushButton, panel.eraserButton, panel.stickersButton,
				panel.giftButton};
	}

	/** Taps the canvas at a point in its own coordinates. */
	private void tapCanvas(float x, float y) {
		// Converts canvas coordinates to a screen point; a touch with the same start and end point
		// acts as a tap.
		Vector2 at = GameHarness.screenPoint(canvas, x, y);
		GameHarness.touch((int) at.x, (int) at.y, (int) at.x, (int) at.y);
	}

	/**
	 * Choosing a tool must leave exactly one toolbar button checked.
	 */
	private int checkedTools() {
		int checked = 0;
		for (ImageButton button : toolbar()) {
			if (button.isChecked()) checked++;
		}
		return checked;
	}

	@Test
	public void startsWithRedFlood() {
		// A blank page starts with flood and red, with swatch 4 (red) checked.
		assertEquals(ToolId.FLOOD, activeTool());
		assertEquals(Color.RED, canvas.getColor());
		assertTrue(panel.floodButton.isChecked());
		assertTrue(((ColorButton) panel.colorButtons.get(4)).isChecked());
	}

	@Test
	public void eachToolButtonSelectsItsCanvasToolAndStrip() {
		// Pencil, pen and brush all map to ToolId.PEN; each row pairs a button with its tool and
		// the scroll the panel must show.
		Object[][] cases = {{panel.pencilButton, ToolId.PEN, panel.paletteScroll},
				{panel.penButton, ToolId.PEN, panel.paletteScroll}, {panel.brushButton, ToolId.PEN, panel.paletteScroll},
				{panel.eraserButton, ToolId.ERASER, panel.paletteScroll},
				{panel.stickersButton, ToolId.STICKER, panel.swatchScroll},
				{panel.giftButton, ToolId.GIFT, panel.canvasScroll}, {panel.floodButton, ToolId.FLOOD, panel.paletteScroll}};
		for (Object[] c : cases) {
			ImageButton button = (ImageButton) c[0];
			GameHarness.tap(button);
			assertEquals(c[1], activeTool());
			assertTrue(button.isChecked());
			assertEquals(1, checkedTools());
			assertSame(c[2], panel.activeScroll);
		}
	}

	@Test
	public void pencilPenAndBrushRememberTheirButtonForTheSwatches() {
		ImageButton[] pens = {panel.pencilButton, panel.penButton, panel.brushButton};
		// Swatch 2 is blue.
		ColorButton blue = (ColorButton) panel.colorButtons.get(2);
		for (ImageButton pen : pens) {
			GameHarness.tap(pen);
			GameHarness.tap(panel.eraserButton);
			assertEquals(ToolId.ERASER, activeTool());
			// A swatch tapped while erasing goes back to the last drawing tool with its colour.
			GameHarness.tap(blue);
			// The swatch brings back PEN with the pen tapped before the eraser checked again, not
			// whichever pen was tapped first.
			assertEquals(ToolId.PEN, activeTool());
			assertTrue(pen.isChecked());
			assertFalse(panel.eraserButton.isChecked());
			assertEquals(Color.BLUE, canvas.getColor());
		}
	}

	@Test
	public void swatchSetsTheColourAndPlaysItsName() {
		ColorButton red = (ColorButton) panel.colorButtons.get(4);
		// Swatch 3 is green and swatch 4 red.
		ColorButton green = (ColorButton) panel.colorButtons.get(3);
		GameHarness.tap(green);
		assertEquals(Color.GREEN, canvas.getColor());
		assertEquals(Color.GREEN, panel.currentColor);
		assertTrue(green.isChecked());
		assertFalse(red.isChecked());
		// The highlighted swatch is the full cell high, the others three quarters.
		assertTrue(green.cell.getMinHeight() > red.cell.getMinHeight());
		// The swatch tap loads its colour's sound into AssetCache's manager.
		assertTrue(GameHarness.call(() -> AssetCache.assetManager.isLoaded("sounds/colors/BrightGreen.ogg", Sound.class)));
		// Flood follows the new colour too.
		GameHarness.tap(panel.floodButton);
		assertEquals(Color.GREEN, canvas.getColor());
	}

	@Test
	public void stickerAndGiftStripsHandTheirChoiceToTheCanvas() {
		GameHarness.tap(panel.stickersButton);
		com.badlogic.gdx.utils.Array<Actor> stickers = ((Table) panel.swatchScroll.getActor()).getChildren();
		// The second sticker, or the first when the strip holds only one.
		ToolButton sticker = (ToolButton) stickers.get(Math.min(1, stickers.size - 1));
		assertNotNull(sticker);
		GameHarness.tap(sticker);
		// The panel's selected region must be the very region of the tapped button.
		assertSame(sticker.getRegion(), panel.selectedRegion);
		assertTrue(sticker.isChecked());
		assertEquals(ToolId.STICKER, activeTool());

		GameHarness.tap(panel.giftButton);
		com.badlogic.gdx.utils.Array<Actor> gifts = panel.canvasPanel.table.getChildren();
		PictureButton gift = (PictureButton) gifts.get(Math.min(1, gifts.size - 1));
		GameHarness.tap(gift);
		// The tapped gift becomes the gift panel's firstButton.
		assertSame(gift, panel.canvasPanel.firstButton);
		assertTrue(gift.isChecked());
		assertEquals(ToolId.GIFT, activeTool());
	}

	@Test
	public void saveWritesTheDrawingAsCimAndShowsAPreviewThatGoes() {
		// The screen name with '/' replaced by '@', plus "^.png.cim", inside the image folder; for
		// example a/b gives a@b^.png.cim.
		String path = AssetCache.getImageFolder() + screen.getName().replace('/', '@') + "^.png.cim";
		FileHandle file = GameHarness.call(() -> Gdx.files.isExternalStorageAvailable() ? Gdx.files.external(path)
				: Gdx.files.local(path));
		// Deleted first, so that exists() below shows that this save wrote the file.
		file.delete();
		ScreenshotClickListener save = null;
		// The save listener is found before the tap so that its preview can be read afterwards.
		for (EventListener listener : panel.saveButton.getListeners()) {
			if (listener instanceof ScreenshotClickListener) save = (ScreenshotClickListener) listener;
		}
		GameHarness.tap(panel.saveButton);
		assertTrue(file.exists());
		Pixmap saved = GameHarness.call(() -> PixmapIO.readCIM(file));
		assertEquals((int) GameHarness.call(() -> Gdx.graphics.getWidth()), saved.getWidth());
		// The saved width is the full screen width and the height is the screen height minus two
		// cell sizes; with 800 and cells of 80 that is 640.
		assertEquals(GameHarness.call(() -> Gdx.graphics.getHeight() - panel.getCellSize() * 2), (Integer) saved.getHeight());
		assertFalse(panel.saveButton.isChecked());
		ScreenshotClickListener listener = save;
		// A preview shows right after the save and must be gone within 5000.
		assertNotNull(listener.preview);
		GameHarness.waitFor(() -> listener.preview == null, 5000);
	}

	@Test
	public void clearLeavesTheCanvasWorking() {
		GameHarness.tap(panel.pencilButton);
		GameHarness.tap(panel.clearButton);
		assertFalse(panel.clearButton.isChecked());
		// After clear, the canvas must still carry a ColorCountListener and a ToolSwitcher, and
		// the eraser must still switch tools.
		boolean counting = false;
		for (EventListener listener : canvas.getListeners()) {
			counting |= listener instanceof ColorCountListener;
		}
		assertTrue(counting);
		assertNotNull(switcher());
		GameHarness.tap(panel.eraserButton);
		assertEquals(ToolId.ERASER, activeTool());
	}

	@Test
	public void undoIsEnabledWhileThereIsHistory() {
		// With no history, undo starts disabled.
		assertTrue(panel.undoButton.isDisabled());
		GameHarness.tap(panel.brushButton);
		Vector2 from = GameHarness.screenPoint(canvas, canvas.getWidth() / 4, canvas.getHeight() / 2);
		Vector2 to = GameHarness.screenPoint(canvas, canvas.getWidth() * 3 / 4, canvas.getHeight() / 2);
		// A brush drag across the middle half of the canvas, from a quarter to three quarters of
		// its width.
		GameHarness.touch((int) from.x, (int) from.y, (int) to.x, (int) to.y);
		// History can arrive after the touch, so both undo states are waited for.
		GameHarness.waitFor(() -> !panel.undoButton.isDisabled(), 5000);
		GameHarness.tap(panel.undoButton);
		GameHarness.waitFor(() -> panel.undoButton.isDisabled(), 5000);
		// Undoing the only stroke leaves no history.
		assertEquals(0, (int) GameHarness.call(() -> canvas.getHistorySize()));
	}

	@Test
	public void placedStickerMovesAndTheEraserTapRemovesIt() {
		GameHarness.tap(panel.stickersButton);
		float x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;
		// A tap at the canvas centre with the sticker tool places a sticker; 15 frames let it
		// appear.
		tapCanvas(x, y);
		GameHarness.frames(15);
		// A hit test 5 below the centre must find the placed sticker, not the canvas.
		Actor placed = GameHarness.call(() -> canvas.hit(x, y - 5, true));
		assertNotSame(canvas, placed);
		float startX = placed.getX();
		Vector2 a = GameHarness.screenPoint(canvas, x, y - 5);
		// A drag of 40 screen pixels to the right must move the sticker's x by more than 1 while
		// it stays attached.
		GameHarness.touch((int) a.x, (int) a.y, (int) a.x + 40, (int) a.y);
		assertNotEquals(startX, placed.getX(), 1f);
		assertNotNull(placed.getParent());

		GameHarness.tap(panel.eraserButton);
		// The sticker's centre in canvas coordinates, taken after the drag moved it.
		Vector2 now = GameHarness.call(() -> placed.localToParentCoordinates(
				new Vector2(placed.getWidth() / 2, placed.getHeight() / 2)));
		tapCanvas(now.x, now.y);
		// The eraser tap tags the sticker with ERASER as its user object, and the sticker then
		// leaves its parent.
		assertEquals(ToolId.ERASER, placed.getUserObject());
		GameHarness.waitFor(() -> placed.getParent() == null, 5000);
	}

	/**
	 * Also fails on null, and hides JUnit's assertNotSame inside this class.
	 */
	private static void assertNotSame(Object unexpected, Object actual) {
		assertNotNull(actual);
		org.junit.Assert.assertNotSame(unexpected, actual);
	}

	@Test
	public void undoRingRestoresTheNewestSnapshotAndLeavesTheScreenViewport() {
		GameHarness.run(() -> {
			// A 64 by 32 set of buffers apart from the panel; main is the buffer that is drawn
			// into and captured.
			FrameBufferStack stack = new FrameBufferStack();
			FrameBuffer main = stack.createBuffers(64, 32);
			FrameBufferCapture capture = new FrameBufferCapture(main);
			fill(main, Color.RED);
			stack.pushBuffer();
			assertScreenViewport();
			fill(main, Color.BLUE);
			stack.pushBuffer();
			fill(main, Color.GREEN);
			// The two pushes hold red and then blue; green lives only in main.
			assertEquals(2, stack.countValidBuffers());
			// Each pop puts the newest snapshot back into main: first blue, then red.
			stack.popBuffer();
			assertScreenViewport();
			assertEquals(Color.BLUE, pixel(capture));
			stack.popBuffer();
			assertEquals(Color.RED, pixel(capture));
			// With both snapshots popped, the test expects another pop to leave main's green in
			// place.
			fill(main, Color.GREEN);
			stack.popBuffer();
			assertEquals(Color.GREEN, pixel(capture));
			stack.dispose();
		});
	}

	/**
	 * After a push or pop, the GL viewport must be the full back buffer, not the 64 by 32 buffer.
	 */
	private static void assertScreenViewport() {
		IntBuffer viewport = BufferUtils.newIntBuffer(16);
		Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, viewport);
		assertEquals(Gdx.graphics.getBackBufferWidth(), viewport.get(2));
		assertEquals(Gdx.graphics.getBackBufferHeight(), viewport.get(3));
	}

	/**
	 * Clears the whole buffer to one colour between begin and end.
	 */
	private static void fill(FrameBuffer buffer, Color color) {
		buffer.begin();
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		buffer.end();
	}

	private static Color pixel(FrameBufferCapture capture) {
		// Reads pixel (1, 1) of a fresh capture, then disposes of the pixmap.
		Pixmap pixmap = capture.capture();
		Color color = new Color(pixmap.getPixel(1, 1));
		pixmap.dispose();
		return color;
	}

	@Test
	public void homeGoesBackToTheMenu() {
		// Home must lead back to the menu, checked by handing MainScreen to GameHarness.screen.
		GameHarness.tap(panel.homeButton);
		GameHarness.screen(MainScreen.class);
	}
}
