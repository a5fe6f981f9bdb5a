/*
 * Draws freehand strokes. Touch points are fed to a Stroker, which is rendered each frame with a
 * gradient texture and alpha blending through the camera. touchDown resets the stroke and seeds
 * the first point. touchDragged adds three interpolated points for each long enough move and keeps
 * a looped drawing sound going. touchUp resets the stroke and finishes a star cursor animation.
 * The stroke color is copied from the tool color on every update, and its width follows setSize.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.countdown.StarParticleActor;
import com.galratec.framework.coloring.screen.ColoringGame;
import paint.stroke.Stroker;

import java.util.ArrayList;

public class PenTool extends Tool {
    private final OrthographicCamera camera;
    private final int sampleSize = 0;
    private final Texture gradient;
    private final ArrayList<Vector2> points = new ArrayList();
    private final int threshold = 5;
    private final Stroker stroker;
    private String paintId;
    StarParticleActor cursor;
    Vector3 cursorPos = new Vector3();
    Group group;
    private Vector2 lastPoint = new Vector2();
    long soundLength;

    public PenTool(OrthographicCamera orthographicCamera, Group group) {
        this.stroker = new Stroker();
        this.camera = orthographicCamera;
        this.gradient = new Texture("gfx/gradient.png");
        this.gradient.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The skin path also serves as the id of the drawing sound.
        this.paintId = ColoringGame.getInstance().getSaveHelper().skinPath();
        this.group = group;
        this.cursor = new StarParticleActor(false);
        this.group.addActor(this.cursor);
    }

    private void addPoint(Vector2 vector2) {
        this.points.add(vector2);
        // Each point goes to the stroker together with lastPoint. touchDragged updates lastPoint
        // only after all three interpolated points, so all three share the same previous point.
        this.stroker.add(vector2, this.lastPoint);
    }

    @Override
    public boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        // Only pointer 0 starts a stroke; returning false leaves other pointers unclaimed.
        if (i != 0) {
            return false;
        }
        SoundManager.stopSound(this.paintId);
        // The sound length is read once per stroke and used later for looped playback.
        this.soundLength = SoundManager.getSoundLength(this.paintId);
        this.points.clear();
        this.stroker.reset();
        this.cursorPos.set(f, f2, 0.0f);
        this.lastPoint = new Vector2(this.cursorPos.x, this.cursorPos.y);
        addPoint(new Vector2(this.cursorPos.x, this.cursorPos.y));
        return true;
    }

    @Override
    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        SoundManager.stopSound(this.paintId);
        Gdx.graphics.requestRendering();
        this.points.clear();
        this.stroker.reset();
        Gdx.graphics.requestRendering();
        this.cursor.setPosition(f, f2);
        this.cursor.finish();
    }

    @Override
    public void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        if (i == 0) {
            Vector2 current = new Vector2(f, f2);
            int dx = (int) (current.x - this.lastPoint.x);
            int dy = (int) (current.y - this.lastPoint.y);
            // Small movements only pause the drawing sound
            if ((int) Math.sqrt(dx * dx + dy * dy) < threshold) {
                SoundManager.pauseSound(this.paintId);
                return;
            }
            SoundManager.playSoundLooped(this.soundLength, this.paintId);
            SoundManager.loopSound(this.paintId);
            Vector2 previous = this.lastPoint;
            // Three interpolated points between the previous and the current position
            Vector2 quarter = new Vector2((0.75f * previous.x) + (0.25f * current.x), (0.75f * previous.y) + (0.25f * current.y));
            Vector2 middle = new Vector2((current.x * 0.5f) + (previous.x * 0.5f), (current.y * 0.5f) + (previous.y * 0.5f));
            Vector2 threeQuarters = new Vector2((previous.x * 0.25f) + (current.x * 0.75f), (previous.y * 0.25f) + (current.y * 0.75f));
            // For previous (0,0) and current (8,0), the added points are (2,0), (4,0) and (6,0).
            // Current is not added itself but becomes the reference for the next move.
            addPoint(quarter);
            addPoint(middle);
            addPoint(threeQuarters);
            this.lastPoint = current;
            Gdx.graphics.requestRendering();
        }
    }

    @Override
    public final void setSize(int i) {
        super.setSize(i);
        // The stroke width follows the tool size.
        this.stroker.width = i;
    }

    @Override
    public void dispose() {
        this.stroker.dispose();
        this.gradient.dispose();
        this.cursor.dispose();
    }

    @Override
    public final void update() {
        // Standard alpha blending lets the gradient's transparency show, and the texture is bound
        // so it is current when the stroker draws.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.gradient.bind();
        // The color is copied every frame, so setColor takes effect even on a stroke in progress.
        this.stroker.color = this.color;
        this.stroker.draw(this.camera);
    }

    @Override
    public final void deactivate() {
        // Stops the drawing sound when a switcher selects another tool.
        SoundManager.stopSound(this.paintId);
    }

    @Override
    public String toString() {
        return "FLOOD TOOL";
    }
}
