// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.vbo;

/* No GL here: there are no buffers to manage. */
public class VertexBufferObjectManager {
}
