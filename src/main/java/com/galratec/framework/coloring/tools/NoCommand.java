/*
 * Tool whose overridden hooks do nothing and whose string form is NO_COMMAND.
 */
package com.galratec.framework.coloring.tools;

final class NoCommand extends Tool {

	@Override
	public final void dispose() {
		// NO-OP
	}

	@Override
	public final void update() {
		// NO-OP
	}

	@Override
	public final String toString() {
		return "NO_COMMAND";
	}

	@Override
	public final void deactivate() {
		// NO-OP
	}
}
