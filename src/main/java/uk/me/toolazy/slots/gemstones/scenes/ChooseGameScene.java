/*
 * Shows a game picker with a card-game button and a spin-the-wheel button; it is removed from the
 * GameScene given to init with clearChildScene. init must run before use: it stores that scene,
 * lays down a background sprite with the buttons as its children, and installs a scene touch
 * listener. A button press plays a sound and, 0.1 seconds later, clears the picker from its
 * parent. It then switches the SceneManager to the chosen scene and calls that scene's setUp.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import uk.me.toolazy.slots.gemstones.handlers.IButtonEvent;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class ChooseGameScene extends BaseScene implements IOnSceneTouchListener {

	private Sprite background;
	
	private Sprite playCardsButton;
	private Sprite playSpinTheWheelButton;

	private GameScene parentScene;
	
	// ------------------------------ PUBLIC METHODS ------------------------------------------------------------------		
	public void init(GameScene gameScene){
		// The parent is kept so the timer callbacks can clear this picker from it.
		parentScene = gameScene;
		
		background = new Sprite( 0, 0, ResX.GameResources().getResourceTextureRegion( "choosegamebackground" ), getActivity().getVertexBufferObjectManager());
		
        this.attachChild(background);
        // With the scene's own background off, only the background sprite is drawn behind the
        // buttons.
        this.setBackgroundEnabled(false);	
        
        makeGameButtons();

        setOnSceneTouchListener(this);
    }
	
	public void hideCards(){
		
		// The switch runs from a one-off timer on the next engine updates after 0.1 seconds, not
		// inside the touch callback.
		registerUpdateHandler(new TimerHandler( 0.1f, new ITimerCallback() { 
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	parentScene.clearChildScene();
		    	// The cast below needs setCardGameScreen to have made a CardGameScene the current
		    	// scene; setUp then loads its stake.
		    	SceneManager.getManager().setCardGameScreen();
		    	((CardGameScene) SceneManager.getManager().getCurrScene()).setUp();
		    }
		    }));
    }
	
	public void hideSpinTheWheel(){
		
		registerUpdateHandler(new TimerHandler( 0.1f, new ITimerCallback() { 
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	parentScene.clearChildScene();
		    	// The cast below needs the current scene to be a SpinTheWheelScene after this
		    	// call.
		    	SceneManager.getManager().setSpinTheWheelScreen();
		    	((SpinTheWheelScene) SceneManager.getManager().getCurrScene()).setUp();
		    }
		    }));
    }
	
	// --------------------------------- PRIVATE METHODS ----------------------------------------------------------------	
	private void makeGameButtons(){
		
		// Coordinates are relative to the background sprite, which is passed last as the parent.
		playCardsButton = setUpSpriteButton(playCardsButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				ResX.FX().buttonDown.play();
				hideCards();
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
		}, ResX.GameResources().getResourceTextureRegion( "playcardsbutton" ), 31, 154, background );
		
		playSpinTheWheelButton = setUpSpriteButton(playSpinTheWheelButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				ResX.FX().buttonDown.play();
				hideSpinTheWheel();
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
		}, ResX.GameResources().getResourceTextureRegion( "spinthewheelbutton" ), 266, 154, background );
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Returning false leaves touches outside the buttons unhandled.
		return false;
	}
}
