/*
 * Orders AtlasRegion objects by name with String.compareTo, case-sensitively, so "page10" sorts
 * before "page2"; other argument types throw ClassCastException.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Comparator;

final class RegionNameComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		TextureAtlas.AtlasRegion firstRegion = (TextureAtlas.AtlasRegion) first;
		TextureAtlas.AtlasRegion secondRegion = (TextureAtlas.AtlasRegion) second;
		return firstRegion.name.compareTo(secondRegion.name);
	}
}
