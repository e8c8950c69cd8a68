/*
 * Three touch callbacks for a button: press down, other touch, release.
 */
package uk.me.toolazy.slots.gemstones.handlers;

public interface IButtonEvent {
    void onButtonDownHudEvent();
    void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY);
    void onButtonUpHudEvent();
}
