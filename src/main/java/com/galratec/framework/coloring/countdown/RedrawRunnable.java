package com.galratec.framework.coloring.countdown;

/**
 * Flags the canvas to push a new buffer on its next draw.
 *
 */
final class RedrawRunnable implements Runnable {
    /**
     * @param canvas Canvas to flag.
     */
    RedrawRunnable(ColoringCanvas canvas) {
        this.canvas = canvas;
    }

    /** Flag the pending redraw. */
    @Override
    public void run() {
        // Only sets the flag; ColoringCanvas.draw pushes the buffer and then clears it.
        canvas.redrawPending = true;
    }

    final ColoringCanvas canvas;

}
