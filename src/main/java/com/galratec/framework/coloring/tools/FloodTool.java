/*
 * Runs a flood fill on a captured snapshot of the canvas and paints the result as horizontal
 * spans. touchDown maps the touch into snapshot pixel coordinates, captures the canvas and starts
 * the fill, which reports rows into the shared FloodQueue. update then drains the queue each frame
 * and draws the rows with a ShapeRenderer through the canvas camera. Continuous rendering is
 * switched on when a fill starts and off once the fill is idle and the queue is empty.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galratec.framework.coloring.FrameBufferCapture;
import com.galratec.framework.coloring.countdown.StarParticleActor;
import com.galratec.framework.coloring.floodfill.FloodFill;

public final class FloodTool extends Tool {
    private final OrthographicCamera camera;
    private final FrameBufferCapture canvas;
    private final OrthographicCamera screenCamera;
    Group group;
    private Color selectedColor;
    private FloodFill floodFill;
    private Pixmap pixmap;
    FloodQueue queue = new FloodQueue(this, (byte) 0);
    ShapeRenderer renderer = new ShapeRenderer();
    private StarParticleActor cursor;
    private Color fillColor;

    public FloodTool(FrameBufferCapture frameBufferCapture, OrthographicCamera orthographicCamera, OrthographicCamera orthographicCamera2, Group group) {
        this.canvas = frameBufferCapture;
        this.camera = orthographicCamera;
        this.screenCamera = orthographicCamera2;
        this.group = group;
        this.cursor = new StarParticleActor(true);
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        super.touchDown(inputEvent, f, f2, i, i2);
        // Stage coordinates go to screen pixels through screenCamera, then back through a y-down
        // camera sized like the canvas viewport, which yields the column and row in the captured
        // pixmap.
        Vector3 point = new Vector3(f, f2, 0.0f);
        this.screenCamera.project(point, 0.0f, 0.0f, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        OrthographicCamera pixmapCamera = new OrthographicCamera();
        pixmapCamera.setToOrtho(true, this.camera.viewportWidth, this.camera.viewportHeight);
        pixmapCamera.unproject(point, 0.0f, 0.0f, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        // The star cursor plays at the touch point whether or not a fill starts.
        this.group.addActor(this.cursor);
        this.cursor.setPosition(f, f2);
        this.cursor.finish();
        int pixelX = (int) point.x;
        int pixelY = (int) point.y;
        boolean isEmpty = this.queue.isEmpty();
        // A new fill starts only when the previous one has finished and been drawn
        if ((this.floodFill == null || this.floodFill.isIdle()) && isEmpty) {
            // The previous snapshot is released before a new capture replaces it.
            if (this.pixmap != null) {
                this.pixmap.dispose();
                this.pixmap = null;
            }
            this.pixmap = this.canvas.capture();
            // The color is fixed for each fill, so changing the selection mid-fill does not
            // recolor spans still waiting in the queue.
            this.fillColor = this.selectedColor;
            int pixel = this.pixmap.getPixel(pixelX, pixelY);
            // This is the packed color minus one. The fill starts only when the tapped pixel
            // differs from this value, so tapping a pixel that already holds it returns false.
            int fillValue = Color.rgba8888(this.fillColor) - 1;
            if (fillValue != pixel) {
                if (this.floodFill != null) {
                    this.floodFill.dispose();
                }
                // Each fill gets a fresh FloodFill bound to the new snapshot but feeding the same
                // queue.
                this.floodFill = new FloodFill(this.pixmap, this.queue);
                Gdx.graphics.setContinuousRendering(true);
                this.floodFill.start(pixelX, pixelY, pixel, fillValue);
                return true;
            }
        }
        // False means no fill began, so a switcher does not fire its tool-use callback.
        return false;
    }

    @Override
    public final void setColor(Color color) {
        this.selectedColor = color;
    }

    @Override
    public final boolean isActive() {
        // The tool counts as busy while the fill runs or spans still wait, which keeps a switcher
        // updating it after another tool is selected.
        return (this.floodFill != null && !this.floodFill.isIdle()) || (this.queue != null && !this.queue.isEmpty());
    }

    @Override
    public final void update() {
        if (!(this.queue == null || this.queue.isEmpty() || this.fillColor == null)) {
            this.renderer.setProjectionMatrix(this.camera.combined);
            this.renderer.begin(ShapeType.Filled);
            this.renderer.setColor(this.fillColor);
            for (FloodSpan span = this.queue.poll(); span != null; span = this.queue.poll()) {
                // Each span becomes a rectangle one pixel high, running from start to endX at row
                // endY-1.
                this.renderer.rect((float) span.start, (float) (span.endY - 1), (float) (span.endX - span.start), 1.0f);
            }
            this.renderer.end();
        }
        if (!isActive()) {
            Gdx.graphics.setContinuousRendering(false);
        }
    }

    @Override
    public final void dispose() {
        // This releases the fill, the snapshot, the renderer and the cursor; the renderer cannot
        // draw afterwards.
        if (this.floodFill != null) {
            this.floodFill.dispose();
        }
        if (this.pixmap != null) {
            this.pixmap.dispose();
            this.pixmap = null;
        }
        this.renderer.dispose();
        this.cursor.dispose();
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final String toString() {
        return "FLOOD TOOL";
    }
}
