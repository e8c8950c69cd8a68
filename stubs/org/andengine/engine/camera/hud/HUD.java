// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/* A scene drawn over the current one in camera coordinates; the Camera holds it. */
public class HUD extends Scene {
}
