/*
 * Runs the hold countdown on the tap target: touch-down starts a timed action sequence that counts
 * the label down and then completes, and touch-up cancels it. The label shows 3 at 0 s, 2 at 1.2
 * s, 1 at 2.2 s and 0 at 3.2 s, so CompletionAction sees at least three seconds elapsed.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class CountdownTouchListener extends InputListener {
  final CountdownActor owner;
  final Label label;
  final Group group;
  final Color mainColor;

  CountdownTouchListener(final CountdownActor owner, final Label label,
      final Group group, final Color mainColor) {
    super();
    this.owner = owner;
    this.label = label;
    this.group = group;
    this.mainColor = mainColor;
  }

  @Override
  public final boolean touchDown(final InputEvent event, final float x,
      final float y, final int pointer, final int button) {
    this.label.setText("3");
    this.owner.tapTarget.setColor(Color.RED);
    this.owner.startTime = System.currentTimeMillis();
    this.owner.tapTarget.addAction(Actions.sequence(Actions.delay(1.2f),
        new SetTextAction(this.owner, this.label, "2"), Actions
        .delay(1f),
        new SetTextAction(this.owner, this.label, "1"), Actions
        .delay(1f),
        new SetTextAction(this.owner, this.label, "0"),
        new CompletionAction(this)));
    // Returning true claims the touch, so this listener also receives the matching touchUp.
    return true;
  }

  @Override
  public final void touchUp(final InputEvent event, final float x, final float y,
      final int pointer, final int button) {
    // Dropping every queued action stops the countdown before CompletionAction runs. The label
    // keeps its last number until the next touch-down resets it.
    for (final Action action : this.owner.tapTarget.getActions()) {
      this.owner.tapTarget.removeAction(action);
    }
    this.owner.tapTarget.setColor(this.mainColor);
  }
}
