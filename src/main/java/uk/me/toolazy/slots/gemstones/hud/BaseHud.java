/*
 * Base for the game's HUD overlays: keeps the shared activity and builds touchable buttons that
 * forward touches to an IHudEvent. Down and up touches call the matching callback and report the
 * touch as handled. Any other action calls onButtonTouchedHudEvent and then the sprite's default
 * handling. Each button is drawn at 80% opacity, attached to the HUD and registered as a touch
 * area.
 */
package uk.me.toolazy.slots.gemstones.hud;

import android.util.Log;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

import uk.me.toolazy.slots.gemstones.MainActivity;
import uk.me.toolazy.slots.gemstones.handlers.IHudEvent;

public class BaseHud extends HUD {
    protected MainActivity activity;

    /**
     * Subclasses use activity for vertex buffers, so the shared MainActivity instance must exist
     * before any HUD is built.
     */
    public BaseHud() {
        activity = MainActivity.getSharedInstance();
    }

        /**
         * The button argument is only reassigned inside; callers must keep the returned sprite, as
         * the HUD subclasses do.
         */
        protected Sprite setUpSpriteButton(Sprite button, final IHudEvent event, TextureRegion texture, int x, int y) {
            button = new Sprite(x, y, texture, activity.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Reports true for down and up so the touch counts as consumed.
                    boolean actionTaken = false;
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        Log.d("hud", "Base Hud Button Clicked Down");
                        event.onButtonDownHudEvent();
                        actionTaken = true;
                    } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        Log.d("hud", "Base Hud Button Clicked Up");
                        event.onButtonUpHudEvent();
                        actionTaken = true;

                    }
                    else
                    {
                        event.onButtonTouchedHudEvent(pTouchAreaLocalX, pTouchAreaLocalY);
                        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                    return actionTaken;
                }
            };
            button.setAlpha(0.8f);
            attachChild(button);
            // Without registering the touch area the HUD would draw the button but never deliver
            // touches to it.
            registerTouchArea(button);
            return button;
        }
        /**
         * Same routing as setUpSpriteButton but for a ButtonSprite; its own onAreaTouched runs
         * only for actions other than down and up.
         */
        protected ButtonSprite setUpButton(ButtonSprite button, final IHudEvent event, TextureRegion texture, int x, int y) {
            button = new ButtonSprite(x, y, texture, activity.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    boolean actionTaken = false;
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        Log.d("hud", "Base Hud Button Clicked Down");
                        event.onButtonDownHudEvent();
                        actionTaken = true;
                    } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                        Log.d("hud", "Base Hud Button Clicked Up");
                        event.onButtonUpHudEvent();
                        actionTaken = true;

                    }
                    else
                    {
                        event.onButtonTouchedHudEvent(pTouchAreaLocalX, pTouchAreaLocalY);
                        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                    return actionTaken;
                }
            };
            button.setAlpha(0.8f);
            attachChild(button);
            registerTouchArea(button);
            return button;
        }

}
