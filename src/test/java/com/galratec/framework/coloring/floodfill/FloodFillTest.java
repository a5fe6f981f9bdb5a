package com.galratec.framework.coloring.floodfill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayDeque;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/**
 * The region rule of the scanline fill on a plain Pixmap: the reported spans cover exactly the
 * 4-connected pixels around the seed whose red, green and blue each differ from the seed's by
 * less than 20, whatever the shape.
 */
public class FloodFillTest {
	private static final int WHITE = 0xFFFFFFFF, BLACK = 0x000000FF;

	private static Set<Integer> fill(Pixmap pixmap, int x, int y, int fill) throws InterruptedException {
		Set<Integer> covered = ConcurrentHashMap.newKeySet();
		FloodFill flood = new FloodFill(pixmap, (x0, x1, row) -> {
			for (int i = x0; i <= x1; i++) covered.add(row * 1000 + i);
		});
		flood.start(x, y, pixmap.getPixel(x, y), fill);
		long end = System.currentTimeMillis() + 10000;
		while (!flood.isIdle() && System.currentTimeMillis() < end) Thread.sleep(5);
		assertTrue("the fill ends", flood.isIdle());
		flood.dispose();
		return covered;
	}

	/** The region the rule describes, found by a plain breadth-first search on a copy. */
	private static Set<Integer> expected(int[][] px, int x, int y) {
		Set<Integer> seen = ConcurrentHashMap.newKeySet();
		int seed = px[y][x];
		ArrayDeque<int[]> todo = new ArrayDeque<>();
		todo.add(new int[] {x, y});
		while (!todo.isEmpty()) {
			int[] p = todo.poll();
			if (p[0] < 0 || p[1] < 0 || p[1] >= px.length || p[0] >= px[0].length) continue;
			int c = px[p[1]][p[0]];
			boolean similar = true;
			for (int shift = 8; shift <= 24; shift += 8) {
				similar &= Math.abs(((c >>> shift) & 0xff) - ((seed >>> shift) & 0xff)) < 20;
			}
			if (!similar || !seen.add(p[1] * 1000 + p[0])) continue;
			todo.add(new int[] {p[0] + 1, p[1]});
			todo.add(new int[] {p[0] - 1, p[1]});
			todo.add(new int[] {p[0], p[1] + 1});
			todo.add(new int[] {p[0], p[1] - 1});
		}
		return seen;
	}

	@Test
	public void coversExactlyTheConnectedSimilarRegion() throws InterruptedException {
		GdxNativesLoader.load();
		int w = 60, h = 50;
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pixmap.setColor(WHITE);
		pixmap.fill();
		pixmap.setColor(BLACK);
		// A ring with a serpentine wall inside it and a comb hanging from its top: the fill has to
		// turn back up and down around them.
		pixmap.drawRectangle(5, 5, 50, 40);
		for (int x = 12; x < 50; x += 8) pixmap.drawLine(x, 6, x, 38);
		for (int x = 16; x < 50; x += 8) pixmap.drawLine(x, 12, x, 44);
		// A near-white patch (difference 15) belongs to the region; a grey patch (difference 63)
		// and a patch of another alpha only are a hole and part of the region.
		pixmap.setColor(0xF0F0F0FF);
		pixmap.fillRectangle(20, 20, 3, 3);
		pixmap.setColor(0xC0C0C0FF);
		pixmap.fillRectangle(28, 20, 3, 3);
		pixmap.setBlending(Pixmap.Blending.None);
		pixmap.setColor(0xFFFFFF10);
		pixmap.fillRectangle(36, 30, 3, 3);
		int[][] px = new int[h][w];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) px[y][x] = pixmap.getPixel(x, y);
		}
		pixmap.setBlending(Pixmap.Blending.SourceOver);

		Set<Integer> covered = fill(pixmap, 8, 30, 0xFF0000FE);
		Set<Integer> region = expected(px, 8, 30);
		assertTrue(region.contains(21 * 1000 + 21) && !region.contains(21 * 1000 + 29) && region.contains(31 * 1000 + 37));
		assertEquals(region, covered);
		// Outside the ring nothing is reported.
		assertTrue(!covered.contains(2 * 1000 + 2));
		pixmap.dispose();

		// The seed's own row is drawn on the pixmap in the fill colour, as the scans draw theirs.
		Pixmap plain = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
		plain.setColor(WHITE);
		plain.fill();
		fill(plain, 5, 5, 0xFF0000FE);
		assertTrue(Integer.toHexString(plain.getPixel(5, 5)), (plain.getPixel(5, 5) >>> 8 & 0xff) < 20);
		plain.dispose();
	}

	@Test
	public void aSeedAlreadyInTheFillColourReportsNothing() throws InterruptedException {
		GdxNativesLoader.load();
		Pixmap pixmap = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
		pixmap.setColor(0xFF0000FF);
		pixmap.fill();
		assertEquals(0, fill(pixmap, 5, 5, 0xFF0000FE).size());
		pixmap.dispose();
	}
}
