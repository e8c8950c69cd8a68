// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/* Steps its current tile through the frames, each shown for its duration in milliseconds. */
public class AnimatedSprite extends TiledSprite {

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private long mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[this.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations);
	}

	public void animate(final long[] pFrameDurations) {
		this.animate(pFrameDurations, null, true);
	}

	/* pFrames gives the tile of each frame; null steps through the tiles from 0. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationMilliseconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(this.getTile(0));
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	private int getTile(final int pFrame) {
		return this.mFrames == null ? pFrame : this.mFrames[pFrame];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			long total = 0;
			for(final long frameDuration : this.mFrameDurations) {
				total += frameDuration;
			}
			// Each frame's time is cut to whole milliseconds, so 0.0265 s adds 26 ms and the
			// animation falls slightly behind, where AndEngine keeps its progress in nanoseconds.
			this.mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
			if(!this.mLoop && this.mAnimationMilliseconds >= total) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(this.getTile(this.mFrameDurations.length - 1));
				return;
			}
			long time = this.mAnimationMilliseconds % total;
			int frame = 0;
			while(time >= this.mFrameDurations[frame]) {
				time -= this.mFrameDurations[frame++];
			}
			this.setCurrentTileIndex(this.getTile(frame));
		}
	}
}
