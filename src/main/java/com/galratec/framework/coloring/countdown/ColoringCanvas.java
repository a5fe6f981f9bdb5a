/*
 * Displays a coloring page as one widget. The user's paint lives in an offscreen paint buffer
 * sized from the outline image, and tool overlays live in a widget-sized composite buffer. Each
 * frame the outline sprite is painted into the paint buffer, and both buffers are then drawn
 * stretched over the widget. Input reaches the tools through the ToolSwitcher listener and through
 * hit, which passes events to actors in toolLayer. draw shows nothing until a paint buffer exists,
 * which sizeChanged, clearCanvas or rebuildBuffers create. After the switcher runs its
 * RedrawRunnable, the next draw calls bufferStack.pushBuffer and fires a ChangeEvent.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;
import com.galratec.framework.coloring.FrameBufferCapture;
import com.galratec.framework.coloring.FrameBufferStack;
import com.galratec.framework.coloring.PictureButton;
import com.galratec.framework.coloring.tools.BrushTool;
import com.galratec.framework.coloring.tools.FloodTool;
import com.galratec.framework.coloring.tools.ImageStamper;
import com.galratec.framework.coloring.tools.LongPressTool;
import com.galratec.framework.coloring.tools.PenTool;
import com.galratec.framework.coloring.tools.StickerTool;
import com.galratec.framework.coloring.tools.Tool;
import com.galratec.framework.coloring.tools.ToolSwitcher;

/**
 * This widget shows an outline image and lets the user paint under it with tools.
 *
 */
public final class ColoringCanvas extends Widget implements Disposable {
    
    /**
     * Create a widget that displays an outline image and passes user input to its tools.
     * @param assetName Asset path of the outline image.
     * @param background Texture drawn into the paint buffer when it is created, or null.
     */
    public ColoringCanvas(String assetName, Texture background) {
        // The canvas takes ownership of this texture, since dispose and clearCanvas both dispose
        // it.
        template = background;
        // The widget has no size yet, so sizeChanged replaces this projection once the real size
        // is known.
        camera.setToOrtho(false, getWidth(), getHeight());
        backgroundTexture = new Texture(Gdx.files.internal(assetName));
        backgroundSprite = new Sprite(backgroundTexture);
        backgroundSprite.setAlpha(CONTOUR_OPACITY);
        // paintBuffer is still null here; createPaintBuffer hands each new buffer to pixmapCanvas
        // through setBuffer.
        pixmapCanvas = new FrameBufferCapture(paintBuffer);
        // The runnable only sets redrawPending, so the history push it asks for happens in the
        // next draw on the render thread.
        toolSwitcher = new ToolSwitcher(new RedrawRunnable(this));
        
        // bufferStack is usable here because every field initializer runs before the constructor
        // body, wherever it is declared; the flood tool is the only one given pixmapCanvas and
        // bufferStack's camera, and every tool shares toolLayer.
        toolSwitcher.putTool(ToolSwitcher.ToolId.FLOOD, new FloodTool(
                pixmapCanvas, bufferStack.getCamera(), camera, toolLayer));
        toolSwitcher.putTool(ToolSwitcher.ToolId.PEN, new PenTool(camera, toolLayer));
        toolSwitcher.putTool(ToolSwitcher.ToolId.ERASER,
                new LongPressTool(camera, toolLayer));
        toolSwitcher.putTool(ToolSwitcher.ToolId.STICKER,
                new ImageStamper(toolLayer));
        toolSwitcher.putTool(ToolSwitcher.ToolId.GIFT, new BrushTool(toolLayer));
        toolSwitcher.putTool(ToolSwitcher.ToolId.LETTER, new StickerTool(toolLayer));

        // The switcher receives input events fired at this widget, and FLOOD is the tool selected
        // at start.
        addListener(toolSwitcher);
        toolSwitcher.selectTool(ToolSwitcher.ToolId.FLOOD);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // toolLayer is not a child of this widget, since a Widget holds none, so act passes the
        // frame time to it here.
        toolLayer.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // toolLayer is asked only when the point lies inside this widget, using the same local
        // coordinates; a tool actor found there is tagged with the active tool id as its user
        // object and receives the event instead of the canvas.
        final Actor actor = super.hit(x, y, touchable);
        if (actor != null) {
            final Actor hit = toolLayer.hit(x, y, touchable);
            if (hit != null) {
                hit.setUserObject(toolSwitcher.getActiveId());
                return hit;
            }
        }
        return actor;
    }
    
    private void createPaintBuffer() {
        final float width = getWidth();
        final float height = getHeight();
        // A buffer is made only for a positive height and a width above 0.8 times the screen width;
        // otherwise paintBuffer keeps its old value, which may be null.
        if (height > 0) {
            if (width > Gdx.graphics.getWidth() * 0.8) {
                // Stretches the image's size along one axis to the widget's ratio: a 1000 by 800
                // image on a 1600 by 900 widget gives ratios 1.78 and 1.25, so w becomes 800 *
                // 1.78 = 1422 and h stays 800.
                final float canvasRatio = width / height;

                final float imageRatio =
                        (float) backgroundTexture.getWidth() / backgroundTexture.getHeight();

                float w = backgroundTexture.getWidth();
                float h = backgroundTexture.getHeight();
                if (canvasRatio > imageRatio) {
                    w = h * canvasRatio;
                } else {
                    h = w / canvasRatio;
                }
                try {
                    // The int casts truncate, so the buffer's ratio can be slightly off the
                    // widget's; sizeChanged allows for that with its 0.001 tolerance.
                    paintBuffer = bufferStack.createBuffers((int) w, (int) h);
                } catch (GdxRuntimeException ex) {
                    // keep the previous buffer when a new one cannot be created
                }
                if (paintBuffer != null) {
                    // Points pixmapCanvas, which the flood tool holds, at the new buffer.
                    pixmapCanvas.setBuffer(paintBuffer);
                    
                    spriteBatch.setProjectionMatrix(camera.combined);
                    paintBuffer.begin();

                    // Every new buffer starts opaque white, then gets the template, if any, drawn
                    // at the origin at its own pixel size.
                    Gdx.gl.glClearColor(1f, 1f, 1f, 1);

                    Gdx.gl.glClear(COLOR_BUFFER_BIT);
                    if (template != null) {
                        spriteBatch.begin();

                        spriteBatch.draw(template, 0, 0,
                                template.getWidth(), template
                                        .getHeight());
                        spriteBatch.end();
                    }
                    paintBuffer.end();
                }
            }
        }
    }
    
    @Override
    protected void sizeChanged() {
        // A zero width or height fails this test and skips the rebuild.
        final float canvasRatio = getWidth() / getHeight();
        if (canvasRatio > 0f && getHeight() > 0f) {
            super.sizeChanged();
            // This widget-sized camera is the projection used when drawing into both buffers.
            camera.setToOrtho(false, getWidth(), getHeight());

            // An existing buffer is kept here and is rebuilt below only when its ratio no longer
            // matches.
            if (paintBuffer == null) {
                createPaintBuffer();
            }
            
            if (compositeBuffer != null) {
                // The composite buffer is recreated on every accepted size change at the widget's
                // pixel size, and the old one is disposed first to free its GPU memory.
                compositeBuffer.dispose();
            }
            compositeBuffer = new FrameBuffer(Format.RGBA8888,
                    (int) getWidth(), (int) getHeight(), false);

            // Fits the outline sprite inside the widget at the image's ratio and centers it: a
            // 1600 by 900 widget with a 1000 by 800 image gives w = 900 * 1.25 = 1125, h = 900,
            // left = 237 and top = 0.
            final float widgetRatio = getWidth() / getHeight();

            final float imageRatio = (float) backgroundTexture.getWidth() /
                    backgroundTexture.getHeight();

            float w = getWidth();
            float h = getHeight();
            if (widgetRatio > imageRatio) {
                w = h * imageRatio;
            } else {
                h = w / imageRatio;
            }

            int left = (int) Math.abs((getWidth() - w) / 2);
            int top = (int) Math.abs((getHeight() - h) / 2);

            backgroundSprite.setBounds(left, top, w, h);
            backgroundSprite.setOriginCenter();

            if (paintBuffer != null) {
                final float bufferRatio = (float) paintBuffer.getWidth() /
                        paintBuffer.getHeight();
                if (canvasRatio > 0f) {
                    // A fresh buffer differs only by truncation, for example 1422 / 800 = 1.7775
                    // against 1.7778, which stays under 0.001 and keeps the buffer.
                    if (Math.abs(bufferRatio - canvasRatio) > 0.001) {
                        createPaintBuffer();
                    }
                }
            }
        }
        // This runs even when the size test fails, so any size change requests a frame.
        Gdx.graphics.requestRendering();
    }
    
    /**
     * Pen and flood selection call resume on bufferStack, while sticker and gift selection call
     * pause; all four fire a ChangeEvent after switching tools.
     */
    public void setPen(int brushSize, Color brushColor) {
        setColor(brushColor);
        Tool pen = toolSwitcher.selectTool(ToolSwitcher.ToolId.PEN);
        pen.setColor(brushColor);
        pen.setSize(brushSize);
        bufferStack.resume();
        fireChanged();
    }
    
    public void useEraser() {
        Tool eraser = toolSwitcher.selectTool(ToolSwitcher.ToolId.ERASER);
        // The eraser always gets size 30, and unlike the other selectors this neither calls
        // bufferStack nor fires a change event.
        eraser.setSize(30);
    }
    
    /**
     * draw calls pushBuffer on this stack after a redraw request, and getHistorySize counts its
     * valid buffers.
     */
    FrameBufferStack bufferStack = new FrameBufferStack();

    public void setFloodColor(Color color) {
        setColor(color);
        toolSwitcher.selectTool(ToolSwitcher.ToolId.FLOOD).setColor(color);
        bufferStack.resume();
        fireChanged();
    }

    /**
     * Place TextureRegion at sticker position.
     * @param sticker The region of the texture to paint.
     */
    public void placeSticker(TextureRegion sticker) {
        // The cast holds because the constructor registers an ImageStamper under STICKER.
        ImageStamper stickerMode = (ImageStamper) toolSwitcher.selectTool(ToolSwitcher.ToolId.STICKER);
        stickerMode.setStamp(sticker);
        bufferStack.pause();
        fireChanged();
    }

    /**
     * Select the gift tool with the given picture.
     * @param gift The picture the gift tool places.
     */
    public void setGift(PictureButton gift) {
        ((BrushTool) toolSwitcher.selectTool(ToolSwitcher.ToolId.GIFT)).setBrush(gift);
        bufferStack.pause();
        fireChanged();
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // Also hands the color to the tool switcher, so setPen and setFloodColor pass it there
        // before giving it to the selected tool.
        toolSwitcher.setColor(color);
    }

    @Override
    public void clear() {
        // Actor.clear removes this widget's actions and listeners, including the ToolSwitcher
        // listener added in the constructor, and toolLayer is cleared as well.
        super.clear();
        toolLayer.clear();
    }
    
    @Override
    public void dispose() {
        // The buffers exist only after a size change that created them.
        if (paintBuffer != null) {
            paintBuffer.dispose();
        }
        if (compositeBuffer != null) {
            compositeBuffer.dispose();
        }
        // Ends the private batch if it is still open before releasing it.
        if (spriteBatch.isDrawing()) {
            spriteBatch.end();
        }
        spriteBatch.dispose();
        toolSwitcher.dispose();
        backgroundTexture.dispose();
        toolLayer.clear();
        // The template belongs to the canvas and is released here unless clearCanvas already did
        // so.
        if (template != null) {
            template.dispose();
            template = null;
        }
        bufferStack.dispose();
    }

    /**
     * Send notification to the client that the canvas timeline has changed.
     */
    void fireChanged() {
        // The event comes from a pool and goes back right after fire, so listeners must not keep
        // it past their handler.
        final ChangeEvent event = Pools.obtain(ChangeEvent.class);
        fire(event);
        Pools.free(event);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Without a paint buffer only the base widget draw runs and no canvas content appears.
        if (paintBuffer != null) {
            // The stage batch must end before another framebuffer is bound, and it is begun again
            // before the two buffer textures are drawn.
            batch.end();
            camera.update();
            bufferStack.getCamera().update();

            // A pending request is served once: the stack push and change event come before this
            // frame's tool update, and then the flag is cleared.
            if (redrawPending) {
                bufferStack.pushBuffer();
                fireChanged();
                redrawPending = false;
            }

            paintBuffer.begin();
            spriteBatch.setProjectionMatrix(camera.combined);
            
            // Tools update while paintBuffer is bound, and the outline sprite is then drawn over
            // its contents at opacity 0.98.
            toolSwitcher.update();

            spriteBatch.begin();
            backgroundSprite.draw(spriteBatch);
            spriteBatch.end();
            paintBuffer.end();

            spriteBatch.setProjectionMatrix(camera.combined);
            compositeBuffer.begin();

            // The color mask limits the clear to alpha, so the composite becomes fully transparent
            // while its RGB stays; the mask is restored before the tools draw their overlay.
            Gdx.gl.glColorMask(false, false, false, true);
            Gdx.gl.glClearColor(1f, 1f, 1f, 0);
            Gdx.gl.glClear(COLOR_BUFFER_BIT);
            Gdx.gl.glColorMask(true, true, true, true);

            spriteBatch.begin();
            toolSwitcher.draw(spriteBatch);
            spriteBatch.end();

            compositeBuffer.end();
            batch.begin();
            // Framebuffer textures are upside down relative to scene2d's y axis, hence the
            // vertical flips; the paint is drawn first and the composite overlay on top, both
            // stretched to the widget.
            paintRegion = new TextureRegion(paintBuffer.getColorBufferTexture());

            paintRegion.flip(false, true);
            batch.draw(paintRegion, getX(), getY(), getOriginX(),
                    getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), getRotation());
            compositeRegion = new TextureRegion(compositeBuffer
                    .getColorBufferTexture());
            compositeRegion.flip(false, true);
            batch.draw(compositeRegion, getX(), getY(),
                    getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * Drops the background texture, recreates the paint buffer and resets the tools.
     */
    public void clearCanvas() {
        // Releasing the template first makes the rebuilt buffer plain white, but the rebuild still
        // follows createPaintBuffer's size rules and may keep the old buffer.
        if (template != null) {
            template.dispose();
            template = null;
        }
        createPaintBuffer();
        toolSwitcher.clear();
        Gdx.graphics.requestRendering();
    }
    
    public void scheduleRedraw() {
        // Posts only while no tool is busy (a fill running); the runnable then runs on the render
        // thread.
        if (!toolSwitcher.isActive()) {
            Gdx.app.postRunnable(new CleanupRunnable(this));
        }
    }

    public int getHistorySize() {
        return bufferStack.countValidBuffers();
    }
    
    public void rebuildBuffers() {
        // This follows the same size rules as the first build, so a zero height or too narrow a
        // widget leaves the buffer as it is.
        createPaintBuffer();
    }
    
    private TextureRegion paintRegion;
    
    private TextureRegion compositeRegion;

    /** Set when a new buffer should be pushed on the next draw. */
    boolean redrawPending;

    private Texture template = null;

    /**
     * Widget-sized buffer for the tool overlay, recreated on every accepted size change.
     */
    private FrameBuffer compositeBuffer;
    
    /**
     * Sized from the outline image stretched to the widget's ratio; holds the white base, the
     * template and the paint.
     */
    private FrameBuffer paintBuffer = null;
    
    /**
     * Shared by all tools for their on-canvas actors.
     */
    private final Group toolLayer = new Group();
    
    private final OrthographicCamera camera = new OrthographicCamera();
    
    private final SpriteBatch spriteBatch = new SpriteBatch();

    private final Texture backgroundTexture;
    
    private final Sprite backgroundSprite;

    private final ToolSwitcher toolSwitcher;
    
    private final FrameBufferCapture pixmapCanvas;
    
    private static final float CONTOUR_OPACITY = 0.98f;

    private static final int COLOR_BUFFER_BIT =
            GL20.GL_COLOR_BUFFER_BIT;
}
