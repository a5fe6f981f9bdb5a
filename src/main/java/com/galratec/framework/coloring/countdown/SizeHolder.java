package com.galratec.framework.coloring.countdown;

/**
 * Hold the width and height of something.
 */
public final class SizeHolder {
    /** Width of something. */
    public int width;

    /** Height of something. */
    public int height;

    /**
     * If measure leaves either field at zero, StartTask keeps the actor's current size.
     */
    public SizeHolder(AnimatedActor actor) {
        SELF = actor;
    }

    final AnimatedActor SELF;
}
