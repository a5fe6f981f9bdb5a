/*
 * Wraps a star particle effect, loaded from gfx/stars.particle with images from gfx, in a scene2d
 * actor that draws the effect at the actor's position. finish() restarts the effect and plays an
 * effect sound when loop is set.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.framework.coloring.SoundManager;

public final class StarParticleActor extends Actor {
  ParticleEffect effect = new ParticleEffect();
  boolean loop;

  public StarParticleActor(final boolean loop) {
    this.effect.load(Gdx.files.internal("gfx/stars.particle"),
        Gdx.files.internal("gfx"));
    this.loop = loop;
  }

  public final void finish() {
    this.effect.reset();
    this.effect.start();
    if (this.loop) {
      SoundManager.playEffectSound();
    }
  }

  @Override
  public final void act(final float delta) {
    if (!this.effect.isComplete()) {
      this.effect.setPosition(this.getX(), this.getY());
      this.effect.update(delta);
      // Asks for another frame while the effect runs, so it keeps animating when rendering happens
      // only on request.
      Gdx.graphics.requestRendering();
    }
    super.act(delta);
  }

  @Override
  public final void draw(final Batch batch, final float parentAlpha) {
    this.effect.setPosition(this.getX(), this.getY());
    this.effect.draw(batch);
    super.draw(batch, parentAlpha);
  }

  /**
   * Releases the effect's resources; the actor never calls this on its own.
   */
  public final void dispose() {
    this.effect.dispose();
  }
}
