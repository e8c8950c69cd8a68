/*
 * Touch callbacks that BaseHud buttons route down, up and other actions to.
 */
package uk.me.toolazy.slots.gemstones.handlers;

public interface IHudEvent {
    void onButtonDownHudEvent();
    void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY);
    void onButtonUpHudEvent();
}
