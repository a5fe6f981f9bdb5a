/*
 * createBuffers allocates a main frame buffer plus three snapshot buffers of the same size and
 * returns the main one for drawing. pushBuffer copies the main buffer into the next ring slot and
 * marks it valid; popBuffer copies the current slot back into the main buffer, invalidates it and
 * steps back. The index wraps 2 to 0 on push and 0 to 2 on pop, so a fourth push overwrites the
 * oldest snapshot and at most three steps can be restored. pause wipes every snapshot and blocks
 * push and pop until resume. One SpriteBatch and camera, sized by createBuffers, serve all the
 * copies.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Disposable;

// Keeps a ring of three snapshots of the main frame buffer for stepping back.
public final class FrameBufferStack implements Disposable {
	private final SpriteBatch batch;
	private final OrthographicCamera camera;
	/**
	 * The drawing target; null before createBuffers and after dispose, and push and pop
	 * dereference it.
	 */
	FrameBuffer frameBuffer;
	FrameBuffer[] buffers;
	/**
	 * True for each slot holding a snapshot that popBuffer can still restore.
	 */
	boolean[] bufferValid;
	/**
	 * Slot of the newest snapshot; -1 until the first push, so an early popBuffer does nothing.
	 */
	int currentIndex;
	private boolean paused;

	public FrameBufferStack() {
		this.paused = false;
		this.buffers = new FrameBuffer[3];
		this.bufferValid = new boolean[] { false, false, false };
		this.currentIndex = -1;
		this.batch = new SpriteBatch();
		this.camera = new OrthographicCamera();
	}

	/**
	 * Old buffers are freed first, so calling this again on a resize releases the previous GPU
	 * buffers; the camera is set to the buffer size so the batch draws one unit per pixel.
	 */
	public final FrameBuffer createBuffers(int width, int height) {
		this.releaseBuffers();
		this.frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);

		for (int i = 0; i < 3; ++i) {
			this.buffers[i] = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
		}

		this.camera.setToOrtho(false, width, height);
		return this.frameBuffer;
	}

	@Override
	public final void dispose() {
		this.releaseBuffers();
		if (this.batch.isDrawing()) {
			this.batch.end();
		}

		this.batch.dispose();
	}

	private void releaseBuffers() {
		if (this.frameBuffer != null) {
			this.frameBuffer.dispose();
			this.frameBuffer = null;
		}

		for (int i = 0; i < this.buffers.length; ++i) {
			if (this.buffers[i] != null) {
				this.buffers[i].dispose();
				this.buffers[i] = null;
			}
		}

	}

	/**
	 * The index advances before the copy: -1 to 0, 0 to 1, 1 to 2, 2 back to 0.
	 */
	public final void pushBuffer() {
		if (!this.paused) {
			if (this.currentIndex == 2) {
				this.currentIndex = 0;
			} else {
				++this.currentIndex;
			}

			if (this.currentIndex < 3) {
				this.buffers[this.currentIndex].begin();
				// The slot is cleared to opaque white before the main buffer's image is drawn over
				// it.
				Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
				Gdx.gl.glClear(16384);
				this.batch.setProjectionMatrix(this.camera.combined);
				this.batch.begin();
				TextureRegion region = new TextureRegion((Texture) this.frameBuffer.getColorBufferTexture());
				// Frame buffer textures come out upside down when drawn as a region, so the
				// vertical flip keeps the copy upright.
				region.flip(false, true);
				this.batch.draw(region, 0.0F, 0.0F, (float) this.frameBuffer.getWidth(),
						(float) this.frameBuffer.getHeight());
				this.batch.end();
				this.buffers[this.currentIndex].end();
				this.bufferValid[this.currentIndex] = true;
			}

		}
	}

	/**
	 * Trace: after pushes into slots 0 and 1 the index is 1; a pop restores slot 1 and moves to 0,
	 * the next restores slot 0 and moves to 2, and a third finds slot 2 invalid and does nothing.
	 */
	public final void popBuffer() {
		if (!this.paused && this.currentIndex >= 0 && this.bufferValid[this.currentIndex]) {
			FrameBuffer buffer = this.buffers[this.currentIndex];
			this.frameBuffer.begin();
			Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			Gdx.gl.glClear(16384);
			this.batch.setProjectionMatrix(this.camera.combined);
			this.batch.begin();
			TextureRegion region = new TextureRegion((Texture) buffer.getColorBufferTexture());
			region.flip(false, true);
			this.batch.draw(region, 0.0F, 0.0F, (float) this.frameBuffer.getWidth(),
					(float) this.frameBuffer.getHeight());
			this.batch.end();
			this.frameBuffer.end();
			this.bufferValid[this.currentIndex] = false;
			if (this.currentIndex == 0) {
				this.currentIndex = 2;
			} else {
				--this.currentIndex;
			}

		}
	}

	public final OrthographicCamera getCamera() {
		return this.camera;
	}

	/**
	 * Ranges from 0 to 3: the number of snapshots not yet restored.
	 */
	public final int countValidBuffers() {
		int count = 0;
		boolean[] bools = this.bufferValid;
		int length = bools.length;
		for (int i = 0; i < length; ++i) {
			boolean valid = bools[i];
			if (valid) {
				++count;
			}
		}

		return count;
	}

	public final void resume() {
		this.paused = false;
	}

	/**
	 * Slots not yet created are skipped. The index is set to 0, so the first push after resume
	 * writes to slot 1.
	 */
	public final void pause() {
		this.paused = true;
		FrameBuffer[] bak = this.buffers;
		int i = bak.length;

		int index;
		for (index = 0; index < i; ++index) {
			FrameBuffer buffer = bak[index];
			if (buffer != null) {
				buffer.begin();
				Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
				Gdx.gl.glClear(16384);
				buffer.end();
			}
		}

		for (index = 0; index < this.bufferValid.length; ++index) {
			this.bufferValid[index] = false;
		}

		this.currentIndex = 0;
	}
}
