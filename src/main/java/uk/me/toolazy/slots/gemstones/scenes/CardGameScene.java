/*
 * Runs a red-or-black double-up game on coins carried over from the last win. setUp loads the
 * stake from the last win amount and starts the flashing red and black buttons. A press calls
 * play, which stops those buttons, bets the stake, deals a random colour, records it and redraws
 * the history row. A win doubles and pays out the stake, then after playAgainDuration seconds
 * reSetup offers another guess with take-win and take-half enabled. A loss zeroes the stake and
 * returns to the game screen after exitDuration seconds; setUp, reSetup, reSetupTakeHalf and
 * sorryYouLose set the take flags and tiles together.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.handlers.IButtonEvent;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class CardGameScene extends BaseGameScene {

	// Private Structures --------------------------------------------
	enum eCardColor{
		RED,
		BLACK
	}
	
	// Game Card Controls --------------------------------------------
    private Sprite backOfCard;
    /**
     * Both aces share one position; redWins and blackWins show exactly one of them, and
     * hideAllCards shows neither.
     */
    private Sprite aceOfHearts;
    private Sprite aceOfSpades;

    private Text inPlayText;

    /**
     * Tile 1 is shown while the matching enable flag is true, and tile 0 while it is false.
     */
    private AnimatedSprite takeWinButton;
    private AnimatedSprite takeHalfButton;
    
    /**
     * Their touch areas are registered only while they flash, which is the only window in which a
     * guess can be made.
     */
    private AnimatedSprite redButton;
    private AnimatedSprite blackButton;

    /**
     * Large marker for the first history entry, kept out of spriteArray, so resetHistorySprites
     * detaches it separately.
     */
    private Sprite mainHistorySprite;
    
    // Private Variables ---------------------------------------------
    private int coinsInPlay = 0;
    /**
     * The stake in coinsInPlay doubles on a win, becomes 0 on a loss or take-win, and is halved by
     * take-half. The two durations are TimerHandler delays in seconds before reSetup and fastExit.
     */
    private float playAgainDuration = 4; // seconds
    private float exitDuration = 5; // seconds

    /**
     * setUp leaves enableTakeAWin untouched. It is false there because it starts false, and every
     * way out clears it: sorryYouLose before a loss exit, fastExit on the way out.
     */
    private Boolean enableTakeAWin = false;
    private Boolean enableTakeHalf = true;
    
    /**
     * Holds only the small history sprites, so they can be detached and forgotten before the row
     * is redrawn.
     */
    private List<Sprite> spriteArray = new ArrayList<Sprite>(); // So we can remove the later elements easily
    
    // -------------------------------- CONSTRUCTOR -------------------------------------------------------------------	
    public CardGameScene(){
    	// Order sets draw order: children attached later are drawn over the buttons built in init.
    	init();
    	makeInPlay();
        makeAdvert();
    	makeCards();
    }
    
    // ------------------------------ PUBLIC METHODS ------------------------------------------------------------------	
    @Override
    protected String getBackGroundName(){
    	return "cardgamebackground";
    }
    
    public void setUp(){
    	// This runs before coinsInPlay is set, but both read getLastWinAmount, so text and stake
    	// agree; a last win of 0 shows "Sorry!".
    	updateInPlay();
    	coinsInPlay = Environment.instance().getLastWinAmount();
    	hideAllCards();
    	// Also re-registers the colour touch areas that play removed in the previous round.
    	startRedBlackAnimation();
    	enableTakeHalf = true;
    	// On entry take-win shows disabled (tile 0) while take-half is offered (tile 1).
    	takeWinButton.setCurrentTileIndex(0);
    	takeHalfButton.setCurrentTileIndex(1);
    	updateCardHistory();
    	Environment.instance().playCardGameMusic();
    }
    
    public void reSetupTakeHalf(){
        // After halving, both take buttons are disabled, so only a red or black guess remains.
        updateInPlay(coinsInPlay);
        hideAllCards();
        startRedBlackAnimation();
        enableTakeAWin = false;
        enableTakeHalf = false;
        takeWinButton.setCurrentTileIndex(0);
        takeHalfButton.setCurrentTileIndex(0);
    }
    
    /**
     * Run by the playAgain timer after a win: same stake, fresh guess, both take options enabled.
     */
    public void reSetup(){
        updateInPlay(coinsInPlay);
        hideAllCards();
        startRedBlackAnimation();
        enableTakeAWin = true;
        enableTakeHalf = true;
        takeWinButton.setCurrentTileIndex(1);
        takeHalfButton.setCurrentTileIndex(1);
    }
    
    // --------------------------------- PRIVATE METHODS ----------------------------------------------------------------	
    private void makeInPlay(){
    	// The text buffer is sized to the 14 characters of the sample string, which is room for an
    	// eight-digit amount plus " coins".
    	inPlayText = new Text( 268, 170, ResX.Fonts().mLargeBoldFont, "", "99999999 Coins".length(), getActivity().getVertexBufferObjectManager() );
    	inPlayText.setColor(new Color(1, .847f, 0));
    	attachChild(inPlayText);
    }
    
    private void makeCards(){
    	backOfCard = new Sprite(108, 280, ResX.GameResources().getResourceTextureRegion( "backofcard" ), getActivity().getVertexBufferObjectManager());
    	aceOfSpades = new Sprite(256, 281, ResX.GameResources().getResourceTextureRegion( "aceofspades" ), getActivity().getVertexBufferObjectManager());
    	aceOfHearts = new Sprite(256, 281, ResX.GameResources().getResourceTextureRegion( "aceofhearts" ), getActivity().getVertexBufferObjectManager());
    	
    	// Hearts stays visible until setUp hides both aces; spades is attached last, so it draws
    	// over hearts.
    	aceOfSpades.setVisible(false);
    	
    	attachChild(backOfCard);   	
    	attachChild(aceOfHearts);    	
    	attachChild(aceOfSpades); 	
    }
    
    private void init(){
    	// Each button here is a tiled button attached straight to this scene, and only its down
    	// event does anything.
    	takeHalfButton = setUpTiledButton(takeHalfButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				// Example with integer division: a stake of 7 gives half 3 and keeps 4, a stake of
				// 1 keeps 1, and 0 stays 0. reSetupTakeHalf then clears the flag, so only one
				// halving happens per round.
				if(enableTakeHalf){
					ResX.FX().buttonDown.play();
					int half = coinsInPlay / 2;
					coinsInPlay = coinsInPlay - half;
					
					updateInPlay(coinsInPlay);
					reSetupTakeHalf();
				}
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
    	}, ResX.Tiled().takeHalfTexture, 38, 518);
    	
    	redButton = setUpTiledButton(redButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				// No flag guards a guess: play unregisters both colour buttons, so a second press
				// cannot arrive until startRedBlackAnimation registers them again.
				ResX.FX().buttonDown.play();
	        	play(eCardColor.RED);
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
    	}, ResX.Tiled().redButtonTexture, 141, 528);
    	
    	blackButton = setUpTiledButton(blackButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				ResX.FX().buttonDown.play();
	        	play(eCardColor.BLACK);
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
    	}, ResX.Tiled().blackButtonTexture, 247, 528);
    	
    	takeWinButton = setUpTiledButton(takeWinButton, new IButtonEvent(){

			@Override
			public void onButtonUpHudEvent() {
			}

			@Override
			public void onButtonDownHudEvent() {
				// Only reSetup enables this, after a won round's playAgain delay; the stake is
				// cleared and the scene is left at once.
				if(enableTakeAWin){
					ResX.FX().buttonDown.play();
					coinsInPlay = 0;
					fastExit();
				}
			}

			@Override
			public void onButtonTouchedHudEvent( float touchAreaLocalX, float touchAreaLocalY) {
			}
    		
    	}, ResX.Tiled().takeWinTexture, 349, 518);
    } // end of init
    
    private void updateInPlay(int coinsInPlay){
    	// Zero or a negative amount shows "Sorry!" instead of a count.
    	if(coinsInPlay > 0){
    		inPlayText.setText(Integer.toString(coinsInPlay) + " coins");
    	} else {
    		inPlayText.setText("Sorry!");
    	}
    }
    
    private void updateInPlay(){
    	updateInPlay(Environment.instance().getLastWinAmount());
    }
    
    private void play(eCardColor cardColor){
    	// A true result deals red and false deals black, recorded in the history as 1 and 0.
    	Boolean random = rng.nextBoolean();
    	
    	// Unregistering the colour buttons first blocks a second guess while the result is shown.
    	stopRedBlackAnimation();
    	
    	// The whole stake is bet before the outcome; a stake of 50 is bet as 50, and a win pays
    	// out 100.
    	Environment.instance().placeBet(coinsInPlay);
    	
    	if(random){
        	Environment.instance().insertCardHistory(1);
        	redWins();
        	
        	if(cardColor == eCardColor.RED){
        		weHaveAWinner();
        	} else {
        		sorryYouLose();
        	}
        } else {
        	Environment.instance().insertCardHistory(0);
        	blackWins();
        	
        	if(cardColor == eCardColor.BLACK){
        		weHaveAWinner();
        	} else {
        		sorryYouLose();
        	}
        }
    	
    	// Redrawn after insertCardHistory, so the new result appears in the row.
    	updateCardHistory();
    }
    
    private void redWins(){
    	aceOfHearts.setVisible(true);
    	aceOfSpades.setVisible(false);
    }
    
    private void blackWins(){
    	aceOfHearts.setVisible(false);
    	aceOfSpades.setVisible(true);
    }
    
    private void weHaveAWinner(){
    	// Example: a stake of 50 becomes 100, which is paid out and becomes the stake for the next
    	// guess.
    	coinsInPlay = coinsInPlay*2;
    	Environment.instance().payout(coinsInPlay);
    	Environment.instance().contributeToAchievment("cards");
    	updateInPlay(coinsInPlay);
    	playAgain();
    }
    
    private void sorryYouLose(){
    	// A loss disables both take buttons, so nothing can be collected during the exitDuration
    	// wait.
    	coinsInPlay = 0;
    	updateInPlay(coinsInPlay);
    	enableTakeAWin = false;
    	enableTakeHalf = false;
    	takeWinButton.setCurrentTileIndex(0);
    	takeHalfButton.setCurrentTileIndex(0);
    	exit();
    }
    
    private void hideAllCards(){
    	aceOfHearts.setVisible(false);
    	aceOfSpades.setVisible(false);
    }
    
    private void playAgain(){
    	registerUpdateHandler(new TimerHandler( playAgainDuration, new ITimerCallback() { 
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {  
		       // Removing the handler from the scene's updates makes reSetup run once per win.
		       unregisterUpdateHandler(pTimerHandler);
		       reSetup();
		    }
    	}));
    }
    
    private void fastExit(){
    	enableTakeAWin = false;
    	// Leaving the scene here means setUp must run again on the next visit to reload the stake.
    	SceneManager.getManager().setGameScreen();
    	Environment.instance().playGameMusic();
    }
    
    private void exit(){
    	takeHalfButton.setCurrentTileIndex(0);
    	// After a loss, the result stays on screen for exitDuration seconds before fastExit.
    	registerUpdateHandler(new TimerHandler( exitDuration, new ITimerCallback() { 
		    @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	unregisterUpdateHandler(pTimerHandler);
		    	fastExit();
		    }
    	}));
    }
    
    private void startRedBlackAnimation(){
    	// Stopping first unregisters both areas, so registering them again does not add them
    	// twice.
    	stopRedBlackAnimation();
    	
    	registerTouchArea(redButton);
    	registerTouchArea(blackButton);
    	
    	// The frame duration is 250 milliseconds per tile.
    	redButton.animate(250);
    	blackButton.animate(250);
    }
    
    private void stopRedBlackAnimation(){
    	unregisterTouchArea(redButton);
    	unregisterTouchArea(blackButton);
    	
    	redButton.stopAnimation();
    	blackButton.stopAnimation();
    }
    
    private void updateCardHistory(){
    	List<Integer> histories = Environment.instance().getCardHistory();

    	resetHistorySprites();

    	// Layout for history [1, 0, 0]: a large red marker at x 60, then small black markers at
    	// 130 and 165. Markers sit at y 455 and the others at 457.
    	int startpos = 60;
    	Boolean first = true;
    	for(Integer history : histories) {
    		// Entries above 1 are skipped without using a slot.
    		if( history <= 1 ){
    			// Only the first qualifying entry gets the large marker and a 70-pixel step; each
    			// later entry steps 35.
    			if(first){
    				
    				String mainHistorySpriteName = "";
    				
    				if(history == 0){
    					mainHistorySpriteName =  "mainhistoryblack";
    				} else if(history == 1){
    					mainHistorySpriteName =  "mainhistoryred";
    				}
    				
    				mainHistorySprite = new Sprite(startpos, 455, ResX.GameResources().getResourceTextureRegion( mainHistorySpriteName ), getActivity().getVertexBufferObjectManager());
    				
    				attachChild(mainHistorySprite);

    				first = false;
            		
    				startpos += 70;
    				
    			} else {
	        		String historySpriteName = "";
	        		
	        		if(history == 0){
	        			historySpriteName =  "historyblack";
	        		} else if(history == 1){
	        			historySpriteName =  "historyred";
	        		}
	        		
	        		Sprite historySprite = new Sprite(startpos, 457, ResX.GameResources().getResourceTextureRegion( historySpriteName ), getActivity().getVertexBufferObjectManager());
	        		
	        		// Tracked so the next redraw can detach it; attached sprites are not otherwise
	        		// remembered.
	        		spriteArray.add(historySprite);
	        		
	
	        		attachChild(historySprite);           		
	
	        		if(history == 0){
	        			Log.d("", "BLACK");
	        		}
	
	        		if(history == 1){
	        			Log.d("", "RED");
	        		}
	    		
	        		startpos += 35;
    			}
        	}
        }
    }
    
    private void resetHistorySprites(){
    	
    	// The field is null only before the first redraw.
    	if(mainHistorySprite != null){
    		mainHistorySprite.detachSelf();
    	}

    	for(Sprite sprite : spriteArray){
    		sprite.detachSelf();
    	}
    	// Clearing the list keeps it from growing across redraws.
    	spriteArray.clear();
    }
}
