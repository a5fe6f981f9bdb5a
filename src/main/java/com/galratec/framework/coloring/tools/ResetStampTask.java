/*
 * Timer task with an empty run; ImageStamper only checks whether it is scheduled.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.utils.Timer.Task;

final class ResetStampTask extends Task {

	final ImageStamper owner;

	ResetStampTask(ImageStamper imageStamper) {
		super();
		owner = imageStamper;
	}

	@Override
	public final void run() {
	}

}
