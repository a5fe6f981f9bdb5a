package com.galratec.framework.coloring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.GameHarness;

import org.junit.Test;

/** The gallery of saved drawings, reached from the main menu's Gallery tile. */
public class GalleryScreenTest {
	private static final String[] SOURCES = {"pictures/Christmas/Big/star.png",
			"pictures/Christmas/Big/tree.png", "pictures/Winter/Big/house.png",
			"pictures/Winter/Big/snowball.png", "pictures/Animals/Big/cat.png"};

	/** Saves a drawing of the source picture under the name the drawing screen gives it. */
	private static FileHandle save(String source) {
		return GameHarness.call(() -> {
			FileHandle file = Gdx.files.external(AssetCache.getImageFolder() + source.replace('/', '@') + "^.png.cim");
			Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
			PixmapIO.writeCIM(file, pixmap);
			pixmap.dispose();
			return file;
		});
	}

	private static GalleryScreen openGallery() {
		MainScreen main = ScreenTesting.openMainScreen();
		GameHarness.tap(ScreenTesting.actorWith(CategoryClickListener.class,
				listener -> listener.category.equals("Gallery")));
		return ScreenTesting.nextScreen(GalleryScreen.class, main);
	}

	@Test
	public void galleryListsPagesOpensSharesAndDeletesSavedDrawings() {
		GameHarness.run(() -> Gdx.files.external(AssetCache.getImageFolder()).deleteDirectory());
		for (String source : SOURCES) save(source);
		FileHandle orphan = save("pictures/Gone/Big/lost.png");

		GalleryScreen gallery = openGallery();
		// A drawing whose picture is gone is deleted; the others fill pages of four.
		assertFalse(orphan.exists());
		assertEquals(5, gallery.files.size);
		assertEquals(4, ScreenTesting.actorsWith(ThumbnailSelectListener.class, l -> true).size);
		assertTrue(gallery.nextButton.isVisible());
		GameHarness.tap(gallery.nextButton);
		assertEquals(4, gallery.page);
		assertEquals(1, ScreenTesting.actorsWith(ThumbnailSelectListener.class, l -> true).size);
		assertTrue(gallery.prevButton.isVisible());
		GameHarness.tap(gallery.prevButton);
		assertEquals(0, gallery.page);

		// A thumbnail opens its picture, starting from the saved drawing; BACK returns here.
		FileHandle first = gallery.files.first();
		GameHarness.tap(ScreenTesting.actorWith(ThumbnailSelectListener.class));
		DrawingScreen drawing = ScreenTesting.nextScreen(DrawingScreen.class, gallery);
		assertEquals(GalleryScreen.getTitle(first), drawing.getName());
		ScreenTesting.pressBack();
		GalleryScreen again = ScreenTesting.nextScreen(GalleryScreen.class, drawing);

		// The share button hands the decoded drawing to the host.
		GameHarness.hostCalls.clear();
		GameHarness.tap(ScreenTesting.actorWith(ThumbnailHighlightListener.class));
		assertEquals(1, GameHarness.hostCalls.size());
		assertTrue(GameHarness.hostCalls.get(0).startsWith("sharePixmap "));

		// The remove button deletes the file, and the next page's first drawing takes its cell.
		FileHandle removed = again.files.first();
		GameHarness.tap(ScreenTesting.actorWith(ThumbnailActionListener.class));
		assertFalse(removed.exists());
		assertEquals(4, again.files.size);
		assertEquals(4, ScreenTesting.actorsWith(ThumbnailSelectListener.class, l -> true).size);
		assertFalse(again.nextButton.isVisible());

		// The home button goes back to the main menu.
		GameHarness.tap(again.backButton);
		ScreenTesting.nextScreen(MainScreen.class, again);
	}
}
