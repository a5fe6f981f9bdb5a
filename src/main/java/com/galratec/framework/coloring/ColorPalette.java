/*
 * Builds a fixed list of opaque colors once, at construction. The list is public, and callers read
 * it directly.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette {
    public List colors = new ArrayList();

    public ColorPalette() {
        generateColors();
    }

    // Builds the palette from phase-shifted sine waves per channel
    private void generateColors() {
        colors.clear();
        // j takes the values 1, 4, …, 61, which gives 21 colors. Each channel maps sin(k*j +
        // phase) from [-1,1] to [0,1]; for j=1, red is sin(1.1)*0.5+0.5 ≈ 0.95.
        for (int j = 1; j < 64; j += 3) {
            double red = Math.sin(0.1D * j + 1) * 0.5D + 0.5D;
            double green = Math.sin(0.2D * j + 2) * 0.5D + 0.5D;
            double blue = Math.sin(0.3D * j + 3) * 0.5D + 0.5D;
            Color localColor = new Color();
            localColor.set((float) red, (float) green, (float) blue, 1F);
            colors.add(localColor);
        }
    }
}
