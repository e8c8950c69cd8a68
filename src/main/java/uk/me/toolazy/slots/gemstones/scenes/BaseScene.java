/*
 * Gives the game's scenes a shared base: access to the shared activity, factories that build
 * touch-driven buttons from a texture, and a frame-rate gate for update loops. Each button factory
 * creates a new sprite whose onAreaTouched override turns down and up touches into IButtonEvent
 * callbacks. It then attaches the sprite to this scene or to a given parent sprite, registers it
 * as a touch area on this scene, and returns it. processLoop keeps lastUpdated across calls, so it
 * expects one call per engine update with that update's elapsed seconds.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.MainActivity;
import uk.me.toolazy.slots.gemstones.handlers.IButtonEvent;

public class BaseScene extends Scene {

    // Protected Variables --------------------------------------------------------------
    protected float fps = 1.0f/Environment.instance().getFramesPerSecond();
    /**
     * Holds the seconds accumulated since processLoop last returned true. The fps field above
     * holds the length of one frame interval in seconds, not a rate.
     */
    protected float lastUpdated = 0;
    
    // Game Context ---------------------------------------------------------------------
    protected MainActivity getActivity(){
        // Every scene reaches the same activity, which supplies the vertex buffer object manager
        // each sprite below needs.
        return MainActivity.getSharedInstance();
    }

    // Button Setup ---------------------------------------------------------------------
    protected ButtonSprite setUpButton( ButtonSprite button, final IButtonEvent event, TextureRegion texture, int x, int y){
        // A null parent attaches the new button directly to this scene.
        return setUpButton(button, event, texture, x, y, null);
    }
    
    /**
     * Builds a plain Sprite button from one texture region at x, y and returns the newly built
     * sprite, which is the one wired, attached and registered.
     */
    protected Sprite setUpSpriteButton( Sprite button, final IButtonEvent event, TextureRegion texture, int x, int y, Sprite parent){

        Sprite newButton = new Sprite( x, y, texture, getActivity().getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

                // Down and up each fire one callback and report the touch as handled by returning
                // true.
                if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
                    Log.d("GameScene", "Button Clicked Down");
                    event.onButtonDownHudEvent();

                } else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
                    Log.d("GameScene", "Button Clicked Up");
                    event.onButtonUpHudEvent();
                } else{
                    // Any other action, such as a move, passes the local touch point on and leaves
                    // the handled result to the superclass.
                    event.onButtonTouchedHudEvent(pTouchAreaLocalX, pTouchAreaLocalY);
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }

                return true;
            }
        }; // End of new Button Sprite

        // Under a parent, x and y are relative to that parent and the button moves with it.
        if(parent == null){
        	attachChild(newButton);
        } else {
        	parent.attachChild(newButton);
        }

        // The area is registered on this scene even under a parent, because only registered areas
        // receive onAreaTouched.
        registerTouchArea(newButton);

        return newButton;
    }
    
    /**
     * Same wiring as setUpSpriteButton, but builds a ButtonSprite.
     */
    protected ButtonSprite setUpButton( ButtonSprite button, final IButtonEvent event, TextureRegion texture, int x, int y, Sprite parent){

        ButtonSprite newButton = new ButtonSprite( x, y, texture, getActivity().getVertexBufferObjectManager()) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

                if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
                    Log.d("GameScene", "Button Clicked Down");
                    event.onButtonDownHudEvent();

                } else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
                    Log.d("GameScene", "Button Clicked Up");
                    event.onButtonUpHudEvent();
                } else{
                    event.onButtonTouchedHudEvent(pTouchAreaLocalX, pTouchAreaLocalY);
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }

                return true;
            }
        }; // End of new Button Sprite

        if(parent == null){
        	attachChild(newButton);
        } else {
        	parent.attachChild(newButton);
        }

        registerTouchArea(newButton);

        return newButton;
    }
    
    protected AnimatedSprite setUpTiledButton( AnimatedSprite button, final IButtonEvent event, TiledTextureRegion texture, int x, int y){
        return setUpTiledButton(button, event, texture, x, y, null);
    }
    
    /**
     * The tiled texture lets callers switch looks with setCurrentTileIndex or run animate, while
     * the touch wiring stays the same.
     */
    protected AnimatedSprite setUpTiledButton( AnimatedSprite button, final IButtonEvent event, TiledTextureRegion texture, int x, int y, Sprite parent){

        AnimatedSprite newButton = new AnimatedSprite(x, y, texture, getActivity().getVertexBufferObjectManager() ){
        
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

                if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
                    Log.d("GameScene", "Button Clicked Down");
                    event.onButtonDownHudEvent();

                } else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
                    Log.d("GameScene", "Button Clicked Up");
                    event.onButtonUpHudEvent();
                } else{
                    event.onButtonTouchedHudEvent(pTouchAreaLocalX, pTouchAreaLocalY);
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
                return true;
            }
        }; // End of new Button Sprite

        if(parent == null){
        	attachChild(newButton);
        } else {
        	parent.attachChild(newButton);
        }

        registerTouchArea(newButton);
        return newButton;        
    }
    
    // --------------------------------- OPENGL Engine Timing Methods ----------------------------------------------------
    protected Boolean processLoop(float pSecondsElapsed){

    	// Returns true at most once per frame interval and false otherwise.
    	Boolean ready = false;

        // Example at 30 frames per second (interval about 0.0333): elapsed 0.02 gives 0.02 and
        // false; the next 0.02 gives 0.04 and true.
        lastUpdated += pSecondsElapsed;
        // Ensures update is only called once per frame interval
        if(lastUpdated > fps ){
            // Resetting to zero rather than subtracting drops the 0.0067 overshoot from the
            // example, and a single long update still yields only one true.
            lastUpdated = 0;
            ready = true;
        }

        return ready;
    }
}
