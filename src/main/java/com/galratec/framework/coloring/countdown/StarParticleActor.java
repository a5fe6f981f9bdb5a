package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.framework.coloring.SoundManager;

/**
 * Actor that draws the stars particle effect at its own position.
 */
public final class StarParticleActor extends Actor {
  ParticleEffect effect = new ParticleEffect();
  boolean loop;

  public StarParticleActor(final boolean loop) {
    this.effect.a(Gdx.e.b("gfx/stars.particle"),
        Gdx.e.b("gfx"));
    this.loop = loop;
  }

  public final void finish() {
    this.effect.b();
    this.effect.a();
    // The sound plays on finish only when the actor was built with loop true.
    if (this.loop) {
      SoundManager.playEffectSound();
    }
  }

  @Override
  public final void act(final float delta) {
    if (!this.effect.c()) {
      // The position is set before each step, so the emitters follow the actor when it moves.
      this.effect.a(this.getX(), this.getY());
      this.effect.a(delta);
      Gdx.b.h();
    }
    super.act(delta);
  }

  @Override
  public final void draw(final Batch batch, final float parentAlpha) {
    this.effect.a(this.getX(), this.getY());
    this.effect.a(batch);
    super.draw(batch, parentAlpha);
  }

  /**
   * The effect belongs to this actor; dispose it when the actor is discarded.
   */
  public final void dispose() {
    this.effect.dispose();
  }
}
