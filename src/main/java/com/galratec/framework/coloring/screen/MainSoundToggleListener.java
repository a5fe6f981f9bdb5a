/*
 * Keeps SoundManager in step with the header sound button, whose checked image is the sound-off
 * texture, so checked means muted.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galratec.framework.coloring.SoundManager;

final class MainSoundToggleListener extends ClickListener {

	final MainScreen screen;
	
	final ImageButton toggleButton;
	

	MainSoundToggleListener(MainScreen mainScreen, ImageButton toggleButton) {
		this.screen = mainScreen;
		this.toggleButton = toggleButton;
	}
	
    @Override
    final public void clicked(InputEvent event, float x, float y) {
        if (event.getType() == Type.touchUp) {
            // The button's own click handling, added when it was built, runs first and flips the
            // checked state, so this line reads the new state.
            SoundManager.setEnabled(!toggleButton.isChecked());
        }
    }
}
