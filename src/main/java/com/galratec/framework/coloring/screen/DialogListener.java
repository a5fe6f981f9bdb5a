/*
 * Click listener for the music footer button, which MainScreen adds only in the full version. Each
 * touch-up puts a new CountdownActor on the screen's stage, with a DialogCallback as its finish
 * listener.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galratec.framework.coloring.countdown.CountdownActor;
import com.galratec.framework.coloring.countdown.OnFinishListener;

final class DialogListener extends ClickListener {

	final MainScreen screen;

	DialogListener(MainScreen mainScreen) {
		this.screen = mainScreen;
	}
	
    @Override
    final public void clicked(InputEvent event, float x, float y) {
        if (event.getType() == Type.touchUp) {
	    	OnFinishListener listener = new DialogCallback(this);
        	// The screen's titleFont is read at click time, so it must still be loaded.
        	CountdownActor actor = new CountdownActor(screen.stage, screen.titleFont, listener);

        	screen.stage.addActor(actor);
        }
    }
}
