/*
 * An empty scene subclass with no content or behaviour of its own.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import org.andengine.entity.scene.Scene;

public class SpashScene extends Scene {
}
