/*
 * Runs a bonus wheel: the spin button picks a random segment and rotates the wheel there with a
 * custom ease. When it stops, that segment's multiplier is applied to the last win and paid out.
 * After a pause, it returns to the game screen. A decorative bee and elephant animate alongside.
 * setUp resets the button, text and rotation for a new visit.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

import uk.me.toolazy.slots.gemstones.CustomEase;
import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.handlers.IButtonEvent;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class SpinTheWheelScene extends BaseGameScene 
{
	private AnimatedSprite spinButton;
	private Text resultText;
	private AnimatedSprite elephant;
	private AnimatedSprite bee;
	
	private Sprite wheel;
	/**
	 * The multiplier array has one entry per segment, so its length must equal parts; a chosen
	 * slot indexes it directly.
	 */
	private int parts = 12;
	private int fullRotations = 20;
	private float spinDuration = 12; // secs
	private float pauseDuration = 5; // secs
	
	private float[] multiplier = {0.5f,0,2,3,0,2,1,0,0.5f,0,5,0}; // payout multiplier for each segment of the wheel

	public SpinTheWheelScene()
	{
		init();
		makeAdvert();
		makeResultText();
		makeWheel();
		makeBee();
		makeElephant();
	}

	public void setUp()
	{
		// Restores tile 0, which the spin handler requires before another spin is allowed.
		spinButton.setCurrentTileIndex(0);
		resultText.setText("In Play " + Environment.instance().getLastWinAmount() + " coins");
		wheel.setRotation(0);
		Environment.instance().playSpinTheWheelMusic();
	}
	
	@Override
	protected String getBackGroundName()
	{
		return "spinthewheelbackground";
	}
	
	private void makeResultText()
	{
		// The placeholder string's length sets the capacity to 36 characters, the longest text
		// this object can hold.
		resultText = new Text(200, 553, ResX.Fonts().mLargeFont, "", "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length(), getActivity().getVertexBufferObjectManager());	  	
		resultText.setColor(new Color(1.0f, 0.847f, 0.0f));
		resultText.setVisible(true);
		attachChild(resultText);
	}
	
	private void makeBee()
	{
		bee = new AnimatedSprite(-40,-40, ResX.Tiled().beeTexture, getActivity().getVertexBufferObjectManager());
		bee.animate(75);
		// The bee moves along a fixed path over 5 seconds, repeating forever.
		bee.registerEntityModifier(new LoopEntityModifier(new MoveModifier(5f, 520, -40, 30, 30)));
		attachChild(bee);
	}
	
	private void makeElephant()
	{
		elephant = new AnimatedSprite(375,450, ResX.Tiled().elephantTexture, getActivity().getVertexBufferObjectManager());
		elephant.animate(250);
		attachChild(elephant);
	}


	private void makeWheel()
	{
		wheel = new Sprite(73,191, ResX.GameResources().getResourceTextureRegion("wheel"), getActivity().getVertexBufferObjectManager());
		attachChild(wheel);
	}
	
	private void spinWheel()
	{
		// The slot lies in 0 to parts-1; it chooses the landing segment and later the multiplier.
		final int slot = rng.nextInt(parts);
		// full turns plus the angle to the centre of the chosen segment
		int pos = (360 * fullRotations) + ( ( (360 / parts) * slot) + (((360 / parts) / 2)) );
		wheel.registerEntityModifier(new RotationModifier( spinDuration , 0 , pos, new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				// Tile 1 makes the button's handler ignore presses until setUp restores tile 0.
				spinButton.setCurrentTileIndex(1);
				resultText.setText("Spinning ... ");
				ResX.FX().wheelSpinning.play();
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				ResX.FX().wheelSpinning.stop();
				showResult(slot);							
				registerUpdateHandler(new TimerHandler(pauseDuration, new ITimerCallback() 
				{
			        @Override
			        public void onTimePassed(final TimerHandler pTimerHandler) 
			        {
			        	// The handler removes itself so the return to the game screen fires only
			        	// once.
			        	unregisterUpdateHandler(pTimerHandler);
			        	SceneManager.getManager().setGameScreen();
					    Environment.instance().playGameMusic();
			        }
			    }));
			}
		},CustomEase.getInstance()));
	}

	private void showResult(int slot)
	{
		float multiplerValue = multiplier[slot];						
		if (multiplerValue == 0)
		{
			resultText.setText("Better Luck Next Time!");
			// Payout is still called with 0 on a losing segment.
			Environment.instance().payout(0);
		} else
		{
			// The cast truncates: a last win of 25 at 0.5 pays 12.
			int winAmount = (int) (Environment.instance().getLastWinAmount() * multiplerValue);
			resultText.setText("You Win " + Integer.toString(winAmount) + " coins");
			Environment.instance().payout(winAmount);
			Environment.instance().contributeToAchievment("spinthewheel");
		}
	}
	
	private void init()
	{
		spinButton = setUpTiledButton(spinButton, new IButtonEvent()
		{
			@Override
			public void onButtonDownHudEvent() {
				// Tile 0 marks the wheel as ready; any other tile means a spin is running or
				// finished.
				if (spinButton.getCurrentTileIndex() == 0) 
				{
					ResX.FX().buttonDown.play();
					spinWheel();
				}
			}

			@Override
			public void onButtonUpHudEvent() {}

			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX,
					float touchAreaLocalY) {}
			
		}, ResX.Tiled().spinTexture, 5, 460);
	}
	
	
}
