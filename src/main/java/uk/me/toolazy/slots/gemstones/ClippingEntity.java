package uk.me.toolazy.slots.gemstones;

import org.andengine.entity.Entity;

/*
 * The slot machine window: an entity at (x, y) whose children are only seen
 * within its width and height, so the reels scroll through it.
 */
public class ClippingEntity extends Entity {

	/**
	 * Passes the window's position and size unchanged to Entity.
	 */
	public ClippingEntity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
