/*
 * A timer task whose run does nothing, so it matters only through whether it is scheduled: while
 * scheduled, it shows the brush sound was played within the last second.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.utils.Timer.Task;

final class BrushTimerTask extends Task {
    final BrushTool owner;

    BrushTimerTask(BrushTool brushTool) {
        this.owner = brushTool;
    }

    @Override
    public final void run() {
    }
}
