/*
 * Final step of the screenshot preview's sequence: detaches the preview and its zoom action, frees
 * the renderer and texture, and nulls preview so the next save click captures again.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemovePreviewAction extends Action {
	final ScreenshotClickListener owner;

	RemovePreviewAction(ScreenshotClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float v) {
		owner.preview.removeAction(owner.zoomAction);
		owner.preview.remove();
		owner.preview.shapeRenderer.dispose();
		owner.preview = null;
		owner.texture.dispose();

		return true;
	}
}
