package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.galratec.framework.coloring.TransformGestureListener;

/**
 * A scene 2d actor that plays an animation and starts it when tapped.
 * 
 */
public abstract class AnimatedActor extends Actor {
    /**
     * Sizes the actor to an eighth of the screen width.
     */
    public AnimatedActor() {
        // A square side of screen width / 8, so 800 gives a 100 by 100 actor; ResizeHandler keeps
        // this as its reference size.
        final float iconWidth = Gdx.graphics.getWidth() / 8;
        setSize(iconWidth, iconWidth);
        
        // Starts the animation on a tap and changes the size on a double tap.
        resizeHandler = new ResizeHandler(this, iconWidth,
                iconWidth);
        addListener(resizeHandler);
    }

    /**
     * Size to display this actor at, in pixel.
     * @param sizeHolder Receives width and height in pixel; zero keeps the current size.
     */
    public abstract void measure(SizeHolder sizeHolder);

    /**
     * @return How long to wait before starting the animation.
     */
    public float getStartDelay() {
        return 0.4f;
    }
    
    /**
     * @return Name of the sound to play on start, or null for none.
     */
    public abstract String getTitle();

    /**
     * @return Seconds until the playlist resumes; above 2 the playlist is paused first.
     */
    public int getRepeatCount() {
        return 2;
    }
    
    /**
     * @return An animation to play on start, or null.
     */
    public abstract Animation createAnimation();

    /**
     * @return Action to add on start, or null.
     */
    public abstract Action createAction();

    public final void setSizeAndResize(float width,
            float height) {
        // Keeps resizeHandler's reference size in step with the new size; the null check covers
        // calls before the constructor sets it.
        super.setSize(width, height);
        if (resizeHandler != null) {
            resizeHandler.setTouchOrigin(width, height);
        }
    }

    /**
     * @param newAnimation Animation to play on repeat.
     * @param newAction On-screen action.
     */
    public final void playAnimation(Animation newAnimation,
            Action newAction) {
        // Forced to LOOP, so act never swaps it for defaultAnimation; only NORMAL animations are
        // replaced once finished.
        newAnimation.setPlayMode(Animation.PlayMode.LOOP);
        animation = newAnimation;
        stateTime = 0f;
        action = newAction;

        if (action != null) {
            // Actions added earlier keep running; a null action adds nothing.
            addAction(action);
        }
    }
    
    /**
     * Handles taps on this actor.
     */
    TransformGestureListener resizeHandler;

    /**
     * The first scale set on this actor.
     */
    Float originalScale = null;

    /**
     * Animation that replaces a finished non-looping animation.
     */
    protected Animation defaultAnimation;
    
    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // Only the first scale is kept; later calls never overwrite originalScale.
        if (originalScale == null) {
            originalScale = scale;
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }
    
    /**
     * Schedules resuming the playlist after the start sound.
     */
    Timer idleTimer = Timer.instance();

    /**
     * Schedules the start task after a tap.
     */
    Timer startTimer = Timer.instance();

    /**
     * Resumes the playlist.
     */
    Task idleTask = new IdleTask(this);

    /**
     * The task that the timer will start.
     */
    Task startTask = new StartTask(this);

    @Override
    public void act(float delta) {
        // animation must be set before the first act. When a NORMAL animation finishes,
        // defaultAnimation takes over at stateTime = delta, so it must be set too.
        stateTime += delta;
        if (animation.getPlayMode() == Animation.PlayMode.NORMAL &&
                animation.isAnimationFinished(stateTime)) {
            animation = defaultAnimation;
            stateTime = delta;
        }
        // draw uses the frame chosen here, so it needs at least one act call first.
        frame = (TextureRegion) animation.getKeyFrame(stateTime);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        final  Color color = getColor();
        // Alpha is multiplied by parentAlpha so fading a parent fades this actor.
        batch.setColor(color.r, color.g, color.b, color.a *
                parentAlpha);
        // Origin, scale and rotation are passed so transforms pivot around the actor's origin.
        batch.draw(frame, getX(), getY(), getOriginX(),
                getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation());
        Gdx.graphics.requestRendering();
    }
    
    /**
     * Stores the frame to draw in the next update.
     */
    TextureRegion frame;

    /**
     * Action added with the current animation.
     */
    Action action;

    Animation animation;

    float stateTime;
}
