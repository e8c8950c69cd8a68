// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
