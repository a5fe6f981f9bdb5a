/*
 * A timer task whose run does nothing; while scheduled, it shows a sticker sound was played within
 * the last second.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.utils.Timer.Task;

final class StickerTimerTask extends Task {
    final StickerTool owner;

    StickerTimerTask(StickerTool stickerTool) {
        this.owner = stickerTool;
    }

    @Override
    public final void run() {
    }
}
