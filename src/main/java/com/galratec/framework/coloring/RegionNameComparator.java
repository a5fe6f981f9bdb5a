package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Comparator;

/**
 * Compares the b fields of two regions. Both arguments must be AtlasRegion, or the cast throws.
 */
final class RegionNameComparator implements Comparator {
	@Override
	public final int compare(Object obj1, Object obj2) {
		TextureAtlas.AtlasRegion name1 = (TextureAtlas.AtlasRegion) obj1;
		TextureAtlas.AtlasRegion name2 = (TextureAtlas.AtlasRegion) obj2;
		return name1.name.compareTo(name2.name);
	}
}
