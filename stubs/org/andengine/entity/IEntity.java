// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);
	void setRotation(float pRotation);
}
