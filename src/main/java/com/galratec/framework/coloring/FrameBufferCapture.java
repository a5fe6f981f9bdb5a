/*
 * Copies the whole area of a frame buffer into a new Pixmap. The buffer is given in the
 * constructor or replaced with setBuffer before a capture.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.ScreenUtils;

public final class FrameBufferCapture {
    FrameBuffer frameBuffer;

    public FrameBufferCapture(FrameBuffer frameBuffer) {
        this.frameBuffer = frameBuffer;
    }

    public final Pixmap capture() {
        if (this.frameBuffer != null) {
            // The pixels are read between begin() and end(). Keep that order.
            this.frameBuffer.begin();
            Pixmap pix = ScreenUtils.getFrameBufferPixmap(0, 0, this.frameBuffer.getWidth(), this.frameBuffer.getHeight());
            this.frameBuffer.end();
            return pix;
        } else {
            // With no buffer set, a 0x0 RGBA8888 pixmap is returned, so callers get a Pixmap
            // either way.
            return new Pixmap(0, 0, Pixmap.Format.RGBA8888);
        }
    }

    public final void setBuffer(FrameBuffer frameBuffer) {
        this.frameBuffer = frameBuffer;
    }
}
