package com.galratec.framework.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galratec.framework.coloring.screen.MainScreen;

import org.junit.Test;

/**
 * The loading screen only polls AssetCache.isLoaded(), so that poll has to drive the loading of
 * everything loadAll() queued until the main screen opens.
 */
public class AssetCacheTest {
	@Test
	public void pollingIsLoadedFinishesTheLoading() {
		GameHarness.screen(MainScreen.class);
		assertEquals(100, (int) GameHarness.call(AssetCache::getLoadProgress));
		assertTrue(GameHarness.call(AssetCache::isLoaded));
		assertEquals(0, (int) GameHarness.call(() -> AssetCache.assetManager.getQueuedAssets()));
	}
}
