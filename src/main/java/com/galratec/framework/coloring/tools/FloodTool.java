package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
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
    private Color color2;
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
        Camera orthographicCamera = this.screenCamera;
        Vector3 vector3 = new Vector3(f, f2, 0.0f);
        orthographicCamera.project(vector3, 0.0f, 0.0f, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        OrthographicCamera orthographicCamera2 = new OrthographicCamera();
        orthographicCamera2.setToOrtho(true, this.camera.viewportWidth, this.camera.viewportHeight);
        orthographicCamera2.unproject(vector3, 0.0f, 0.0f, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        this.group.addActor(this.cursor);
        this.cursor.setPosition(f, f2);
        this.cursor.finish();
        int i3 = (int) vector3.x;
        int i4 = (int) vector3.y;
        boolean isEmpty = this.queue.isEmpty();
        // A new fill starts only when the previous one has finished and been drawn
        if ((this.floodFill == null || this.floodFill.isIdle()) && isEmpty) {
            if (this.pixmap != null) {
                this.pixmap.dispose();
                this.pixmap = null;
            }
            this.pixmap = this.canvas.capture();
            this.fillColor = this.color2;
            int pixel = this.pixmap.getPixel(i3, i4);
            int fillValue = Color.rgba8888(this.fillColor) - 1;
            if (fillValue != pixel) {
                if (this.floodFill != null) {
                    this.floodFill.dispose();
                }
                this.floodFill = new FloodFill(this.pixmap, this.queue);
                Gdx.graphics.setContinuousRendering(true);
                this.floodFill.start(i3, i4, pixel, fillValue);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColor(Color color) {
        this.color2 = color;
    }

    @Override
    public final boolean isActive() {
        return (this.floodFill != null && !this.floodFill.isIdle()) || (this.queue != null && !this.queue.isEmpty());
    }

    @Override
    public final void update() {
        if (!(this.queue == null || this.queue.isEmpty() || this.fillColor == null)) {
            this.renderer.setProjectionMatrix(this.camera.combined);
            this.renderer.begin(ShapeType.Filled);
            this.renderer.setColor(this.fillColor);
            for (FloodSpan poll = this.queue.poll(); poll != null; poll = this.queue.poll()) {
                this.renderer.rect((float) poll.start, (float) (poll.end - 1), (float) (poll.row - poll.start), 1.0f);
            }
            this.renderer.end();
        }
        if (!isActive()) {
            Gdx.graphics.setContinuousRendering(false);
        }
    }

    @Override
    public final void dispose() {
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
