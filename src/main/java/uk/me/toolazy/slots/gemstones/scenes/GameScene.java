/*
 * Runs the main slot-machine screen: its constructor builds the background, the spin, bet, mute
 * and gamble buttons, an advert banner, a choose-game child scene and a clipped window holding the
 * reels. The spin, bet-up and bet-down buttons share one convention: the tile index picks the
 * enabled or disabled look, and a Boolean in user data is checked before a press is acted on. Two
 * flags remember when the bet has hit its upper or lower limit, and every enable or disable pass
 * respects them. Each frame, the reels and advert update only when the base loop check allows it.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

import uk.me.toolazy.slots.gemstones.AdvertBanner;
import uk.me.toolazy.slots.gemstones.ClippingEntity;
import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.Reels;
import uk.me.toolazy.slots.gemstones.handlers.IButtonEvent;
import uk.me.toolazy.slots.gemstones.resources.ResX;

/*
 * Main game scene which is displayed during the primary game play
*/


public class GameScene extends BaseScene
{
	/**
	 * Set from increaseBet's result; while true, bet-up stays disabled until a bet-down press
	 * clears it.
	 */
	private Boolean reachedMaxBetup = false;
	private Boolean reachedMinBetdown = false;
	private ClippingEntity slotMachineWindow;
	private Reels reels;
	private AdvertBanner advertBanner;
	private ChooseGameScene chooseGameScene;
	
	
	/**
	 * Tile 0 is the enabled look and tile 1 the disabled look, via getTile; user data holds the
	 * Boolean enabled flag.
	 */
	private AnimatedSprite spinButton;
	private AnimatedSprite betUpButton;
	private AnimatedSprite betDownButton;
	private AnimatedSprite muteAudioButton;
	private AnimatedSprite muteMusicButton;
	private AnimatedSprite gambleButton;
	
	public GameScene()
	{
		this.setBackground(new SpriteBackground(new Sprite(0, 0, ResX.GameResources().getResourceTextureRegion("background"), getActivity().getVertexBufferObjectManager())));
		// The buttons are built before enableButtons, which dereferences them; the reels come last
		// and must exist before the first onManagedUpdate.
		makeChooseGameChildScene();
		makeSpinButton();
		makeBetUpButton();
		makeBetDownButton();
		makeMuteAudioButton();
		makeMuteMusicButton();
		makeGambleButton();
		makeAdvert();
		this.enableButtons(true);		
		setSlotMachineWindow();
	}
	
	public void displayInsufficientFunds()
	{
		// The Toast must be shown on the UI thread; the balance reset and achievement run there
		// too, so they happen after this method returns.
		getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run() {
					Toast ourToast = Toast.makeText(getActivity(), "You've Spent all your money - Reloading", Toast.LENGTH_LONG);
					ourToast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER, 0,0);
					ourToast.show();
					Environment.instance().resetBalance();
					Environment.instance().contributeToAchievment("reload");
				}
			}
		);
	}
	
	public void displayChooseGames()
	{
		this.clearChildScene();
		// The old child is cleared first; with draw and update not modal, this scene keeps
		// animating underneath, but modal touch stops touches reaching its buttons.
		this.setChildScene(chooseGameScene, false, false, true);
		Environment.instance().hideHuds();
	}
	
	
	public void makeChooseGameChildScene() {
		chooseGameScene = new ChooseGameScene();
		chooseGameScene.init(this);
	}

	private void makeAdvert() {
		advertBanner = new AdvertBanner(this);
	}
	
	private void makeGambleButton()
	{
		gambleButton = setUpTiledButton(gambleButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {
			}

			@Override
			public void onButtonDownHudEvent() {
				// A non-zero tile means active; deactivating right after opening makes a second
				// press do nothing until activateGambleButton runs again.
				if (isGambleButtonActive())
				{
					ResX.FX().buttonDown.play();
					displayChooseGames();
					deActivateGambleButton();
				}
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}
		}, ResX.Tiled().gambleTexture, 317, 525);
		// The gamble button starts inactive.
		deActivateGambleButton();
	}
	
	private void makeSpinButton(){
		spinButton = setUpTiledButton(spinButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {
			}

			@Override
			public void onButtonDownHudEvent() {				
				if (isButtonEnabled(spinButton))
				{
					ResX.FX().buttonDown.play();
					// Presses while the reels spin are ignored; the gamble chance is withdrawn
					// even if the bet then fails.
					if (!reels.isSpinning())
					{
						deActivateGambleButton();
						// A false result from placeBet means no spin happens and the
						// insufficient-funds path runs instead.
						if (Environment.instance().placeBet())
						{
							reels.startSpin();
							Environment.instance().contributeToAchievment("spin");
							if (!Environment.instance().isGameMusicPlaying())
							{
								Environment.instance().playGameMusic();
							}
						} else {
							Log.d("GameScene","INSUFFICIENT FUNDS");
							ResX.FX().beepNoFunds.play();
							displayInsufficientFunds();
						}
					}
				} 
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}
		}, ResX.Tiled().mainSpinTexture, 194, 446);
	}
	
	private void makeBetUpButton()
	{
		betUpButton = setUpTiledButton(betUpButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {		}

			@Override
			public void onButtonDownHudEvent()
			{
				
				if (isButtonEnabled(betUpButton))
				{
					ResX.FX().buttonDown.play();
					// True means the maximum bet is now reached; raising the bet also means it is
					// no longer at the minimum, so that flag is cleared.
					reachedMaxBetup = Environment.instance().increaseBet();
					reachedMinBetdown = false;
					handleMinMaxBet();
				}
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}
		}, ResX.Tiled().betUpTexture, 303, 428);
	}

	private void makeBetDownButton()
	{
		betDownButton = setUpTiledButton(betDownButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {	}

			@Override
			public void onButtonDownHudEvent() {
				if (isButtonEnabled(betDownButton))
				{
					ResX.FX().buttonDown.play();					
					reachedMinBetdown = Environment.instance().decreaseBet();
					reachedMaxBetup = false;
					handleMinMaxBet();
				}
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}

		}, ResX.Tiled().betDownTexture, 97, 428);
	}
	
	/**
	 * Example: increaseBet returns true, so bet-up gets tile 1 and user data false, while bet-down
	 * gets tile 0 and true.
	 */
	private void handleMinMaxBet()
	{
		if (reachedMaxBetup)
		{
			betUpButton.setCurrentTileIndex(getTile(false));			
			betUpButton.setUserData(false);
		}
		else
		{
			betUpButton.setCurrentTileIndex(getTile(true));
			betUpButton.setUserData(true);
		}
		if (reachedMinBetdown)
		{
			betDownButton.setCurrentTileIndex(getTile(false));			
			betDownButton.setUserData(false);
		}
		else
		{
			betDownButton.setCurrentTileIndex(getTile(true));
			betDownButton.setUserData(true);
		}
	}
	
	public void deActivateGambleButton()
	{
        // The animation is stopped first; otherwise the looping animation would overwrite tile 0
        // on its next frame.
        gambleButton.stopAnimation();
        gambleButton.setCurrentTileIndex(0);
	}

	private Boolean isGambleButtonActive()
	{
		return gambleButton.getCurrentTileIndex() != 0 ? true : false;
	}
	
	public void activateGambleButton()
	{
        // Tiles 1 and 2 swap every 1000 ms forever; the tile is never 0 while animating, which
        // isGambleButtonActive relies on.
        gambleButton.animate(new long[]{1000, 1000}, new int[]{1, 2}, true);
        gambleButton.setCurrentTileIndex(1);
	}
	
	private Boolean isButtonEnabled(AnimatedSprite button)
	{
		// Valid only after enableButtons or handleMinMaxBet has stored a Boolean.
		return (Boolean)button.getUserData();
	}
	
	public void enableButtons(Boolean enable) // bet buttons stay disabled once their limit is reached
	{				
		// enable true gives tile 0, false gives tile 1.
		int currentTile = getTile(enable);
		if (reachedMinBetdown)
		{
			betDownButton.setCurrentTileIndex(getTile(false));
			betDownButton.setUserData(false);
		}
		else
		{
			betDownButton.setCurrentTileIndex(currentTile);
			betDownButton.setUserData(enable);
		}
		if (reachedMaxBetup)
		{
			betUpButton.setCurrentTileIndex(getTile(false));
			betUpButton.setUserData(false);
		}
		else
		{
			betUpButton.setCurrentTileIndex(currentTile);
			betUpButton.setUserData(enable);
		}
		// The spin button has no limit flag, so it follows enable directly.
		spinButton.setCurrentTileIndex(currentTile);
		spinButton.setUserData(enable);
	}
	
	private int getTile(Boolean enable)
	{
		return (enable ? 0 : 1);
	}
	
	private void makeMuteAudioButton()
	{
		muteAudioButton = setUpTiledButton(muteAudioButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {	}

			@Override
			public void onButtonDownHudEvent() {
				ResX.FX().buttonDown.play();
				// The tile is picked from the state before toggling: muted becomes unmuted and
				// shows tile 0, so tile 0 means sound on and tile 1 means muted.
				int tile = (Environment.instance().getAudioMute()?  0 : 1);
				Environment.instance().toggleAudioMute();				
				muteAudioButton.setCurrentTileIndex(tile);
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}

		}, ResX.Tiled().audioTexture, 8, 420);
	}
	
	private void makeMuteMusicButton()
	{
		muteMusicButton = setUpTiledButton(muteMusicButton, new IButtonEvent()
		{
			@Override
			public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {	}

			@Override
			public void onButtonDownHudEvent() {
				ResX.FX().buttonDown.play();
				// Same before-toggle rule as the audio button: tile 0 shows music on.
				int tile = (Environment.instance().getMusicMute()?  0 : 1);
				Environment.instance().toggleMusicMute();				
				muteMusicButton.setCurrentTileIndex(tile);
			}
			@Override
			public void onButtonUpHudEvent()
			{
			}

		}, ResX.Tiled().musicTexture, 405, 425);
	}
	
	private void setSlotMachineWindow()
	{				
		// Position and size come from Environment; the reels are placed inside this clipping
		// entity.
		this.slotMachineWindow = new ClippingEntity(Environment.instance().getReelOffsetX(), Environment.instance().getReelOffsetY(), Environment.instance().getSlotWindowWidth(), Environment.instance().getSlotWindowHeight());
		this.attachChild(slotMachineWindow);
		this.reels = new Reels(this, this.slotMachineWindow);
		// The reels are wired to the console HUD's events.
		reels.SetConsoleHudEvents(Environment.instance().getConsoleHud());
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The reels and advert advance only on frames where processLoop returns true.
		if (processLoop(pSecondsElapsed))
		{
			reels.update();
			advertBanner.update();
		}
	}


}
