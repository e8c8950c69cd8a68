/*
 * Builds five reels side by side and runs a spin across them from the scene's frame loop.
 * startSpin takes a result from the slot engine, gives each reel its symbols with staggered start
 * and stop delays, and marks the machine as spinning. update then advances every reel and counts
 * frames until a fixed delay passes. At that point the payout is computed, pay lines are shown,
 * winnings are credited and the buttons are re-enabled. The AtomicBoolean blocks a second spin
 * while one runs and is cleared only at the end of runPayout.
 */
package uk.me.toolazy.slots.gemstones;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import uk.me.toolazy.slots.gemstones.handlers.IReelsHandler;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.GameScene;

public class Reels {

	private IReelsHandler reelEvents;
	
	private List<Reel> reels = new ArrayList<Reel>();
	private AtomicBoolean atomicSpinning;
	private SlotEngine engine;
	
	private GameScene parentScene;

	public boolean isSpinning() 
	{
		return atomicSpinning.get();
	}
	
	public Reels(GameScene parentScene)
	{
		this.parentScene = parentScene;	
		atomicSpinning = new AtomicBoolean();
		engine = new SlotEngine();
	}
	
	public Reels(GameScene parentScene, ClippingEntity slotMachineWindow) 
	{		
		this(parentScene);

		int rollingRollerX = 0;
		int spacing = Environment.instance().getReelWidth() + Environment.instance().getReelSpacer();

		// Each reel's x grows by reel width plus spacer, so reels sit at 0, s, 2s, 3s and 4s.
		for(int i = 0; i < 5; i++)
		{
			Reel roller = new Reel(rollingRollerX, 0, makeReelIdentifier(i), slotMachineWindow); 
			reels.add(roller);
			rollingRollerX += spacing;
		}
	}
	
	/**
	 * The handler must be set before startSpin, because startSpin and runPayout call it directly.
	 */
	public void SetConsoleHudEvents(IReelsHandler handler)
	{
		reelEvents = handler;
	}

	public void startSpin() 
	{
		// compareAndSet makes a spin request that arrives while spinning do nothing.
		if(atomicSpinning.compareAndSet(false, true))
		{
			enableButtons(false);
			SlotResult slotResult = engine.generateResult();
			Environment.instance().resetWinAmount();
			reelEvents.startSpin();
			
			// Delays are counted in update calls. Later reels start and stop later, so the reels
			// come to rest from left to right.
			delaySpinStart(slotResult.reelSet1, reels.get(0), 1, 50);
			delaySpinStart(slotResult.reelSet2, reels.get(1), 10, 70);
			delaySpinStart(slotResult.reelSet3, reels.get(2), 15, 75);
			delaySpinStart(slotResult.reelSet4, reels.get(3), 20, 85);
			delaySpinStart(slotResult.reelSet5, reels.get(4), 25, 95);
			currentSlotResult = slotResult;			
		}
	}
	
	SlotResult currentSlotResult;
	int completeCount = 0;
	int completeDelayTime = 115;
	
	/**
	 * Counts update calls while spinning and pays out once the count exceeds 115, i.e. on the
	 * 117th call after the spin starts. It does not check whether the reels have stopped.
	 */
	private void testForSpinComplete()
	{
		if(atomicSpinning.get())
		{
			if(completeCount > completeDelayTime)
			{
				completeCount = 0;
				runPayout(currentSlotResult);
				enableButtons(true);
			}
			else
			{
				completeCount++;
			}
		}	
	}
	
	private void enableButtons(Boolean enable)
	{
		parentScene.enableButtons(enable);
	}

	/**
	 * The prize sum is multiplied by the bet, e.g. prizes 2 and 5 with a bet of 3 give 21. The
	 * sound depends on the line count: one line plays the normal win, more play the multi-line
	 * win, and none plays nothing.
	 */
	private void runPayout(SlotResult slotResult) 
	{
		int amount = 0;
				
		for(PayLineDirectionAndAmounts a : slotResult.payLineDirectionAndAmounts)
		{
			amount += a.prize;
		}
		
		int winAmount = amount * Environment.instance().getBetAmount();
		int winner = 0;
		for(PayLineDirectionAndAmounts pda: slotResult.payLineDirectionAndAmounts)
		{
			Log.d("Reels", "paylineDirection: "+ pda.paylineDirection + " prize: " + pda.prize);
			reelEvents.showPayLine(pda);
			winner ++;
		}
		
		if(winner == 1)
		{	
			ResX.FX().normalWinner.play();
		}else if(winner > 1)
		{
			ResX.FX().multipleLineWin.play();				
		}
		
					
		Environment.instance().payout(winAmount);
		
		//Activate gamble function if a winning combination has been achieved.
		if(winAmount > 0)
		{
			parentScene.activateGambleButton();
		}
		// Clearing the flag stops the completion count and allows the next startSpin.
		atomicSpinning.set(false);
	}

	private void delaySpinStart(int[] reelSetResult, Reel reel, int startDelay, int stopDelay) 
	{
		reel.startSpinning(reelSetResult, startDelay, stopDelay);
	}

	private String makeReelIdentifier(int i)
	{
		return "reel1";	
	}
	
	/**
	 * Call once per frame; each reel advances its own animation, then the completion delay is
	 * counted.
	 */
	public void update()
	{
		for(Reel reel : reels)
		{
			reel.update();
		}
		
		testForSpinComplete();
	}


}
