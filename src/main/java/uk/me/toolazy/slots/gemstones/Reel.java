/*
 * Animates one vertical slot reel as two stacked sets of three glyph sprites that scroll down
 * inside a clipping window, advanced one frame at a time by update(). startSpinning arms the reel
 * with its final symbols and its start and stop delays. From then on, update counts frames and
 * runs its phases in order: a small upward nudge, acceleration, constant-speed scrolling, a final
 * lap after the result set is loaded, and a short overshoot with roll-back. Each time one set's
 * height has scrolled, one set is rebuilt above the window, with flipFlop choosing them in turn,
 * so the two sets leapfrog each other.
 */
package uk.me.toolazy.slots.gemstones;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

import uk.me.toolazy.slots.gemstones.resources.ResX;

public class Reel 
{
	private MainActivity getActivity()
	{
		return MainActivity.getSharedInstance();
	}
	
	private int amountScrolled;
	private int[] reelSetResult;
	private int startDelay;
	private int stopDelay;
	private int speed = 30;
	private boolean preparingToSpin = true;
	private int prepareToSpinSpeed = 2;
	private int prepareToSpinAmount = 8;
	private int prepareToSpinCounter = 0;
	private boolean speedingUp = true;
	private int speedUpSpeed = 1;
	private int amountSpeedUpScrolled = 0;
	private boolean spinning = false;
	private boolean stoppingSpinning = false;
	private boolean loadFinalReelSetBeforeStopping = false;
	private boolean rollingback = false;
	private int rollbackCounter = 0;
	private int rollForwardAmount = 8;
	private int rollBackSpeed = 2;
	/**
	 * Read once at construction; every glyph position and lap length below is a multiple of this
	 * height.
	 */
	private int glyphHeight = Environment.instance().getReelHeight();
	private int finalSpinCount = 0;
	private boolean flipFlop = true;
	/**
	 * Number of distinct random textures, named glyph1 to glyph13.
	 */
	private int glyphsPerReel = 13;
	private int glyphsOnReel = 3;
	/**
	 * Counts update calls since the spin was armed and is compared against startDelay and
	 * stopDelay.
	 */
	private int delayCounter = 0;
	Boolean tryingToStopSpinning = false;

	private int originalX;
	
	private ClippingEntity slotMachineWindow;
	
	private List<Sprite> reelSet1;
	private List<Sprite> reelSet2;
		
	public Reel(int x, int y, String identity, ClippingEntity slotMachineWindow)
	{
		originalX = x;
		this.slotMachineWindow = slotMachineWindow;
		// reelSet1 starts with its bottom glyph at the window's bottom, offset by y, and reelSet2
		// sits just above the top edge, so the second set scrolls into view as the first leaves.
		reelSet1 = makeGlyphs(originalX, Environment.instance().getSlotWindowHeight()- glyphHeight+y);
		reelSet2 = makeGlyphs(originalX, -(glyphHeight+y));
		
		attachGlyphs(this.slotMachineWindow, reelSet1);
		attachGlyphs(this.slotMachineWindow, reelSet2);
	}

	private void attachGlyphs(ClippingEntity slotMachineWindow, List<Sprite> glyphs) 
	{
		for(Sprite glyph : glyphs)
		{
			slotMachineWindow.attachChild(glyph);
		}
	}
	
	private void detatchGlyphs(List<Sprite> glyphs) 
	{
		for(Sprite glyph : glyphs)
		{
			glyph.detachSelf();
		}
		glyphs.clear();
	}

	/**
	 * Places slots[2] at startPosY and slots[0] highest, so the array reads top to bottom on
	 * screen. Slot values are used directly as glyph numbers, unlike makeGlyphs which adds one.
	 * The array needs at least glyphsOnReel entries.
	 */
	private List<Sprite> makeResultGlyphs(int[] slots, int startPosX, int startPosY)
	{
		List<Sprite> glyphs = new ArrayList<Sprite>();
		
		int j=0;
		for(int i= (glyphsOnReel -1); i>=0;i--)
		{
			String glyphName = "glyph" + Integer.toString(slots[i]);
			
			TextureRegion t = ResX.GameResources().getResourceTextureRegion(glyphName);
			Sprite glyph = new Sprite(0, 0, Environment.instance().getReelWidth(), Environment.instance().getReelHeight(), t,getActivity().getVertexBufferObjectManager()); 
			glyph.setPosition(startPosX, startPosY-(glyphHeight*j));
			glyphs.add(glyph);
			j++;
		}
		return glyphs;
	}
	
	/**
	 * Each position gets an independent random glyph, stacked upward from startPosY with i = 0
	 * lowest.
	 */
	private List<Sprite> makeGlyphs(int startPosX, int startPosY)
	{
		Random random = new SecureRandom();

		List<Sprite> glyphs = new ArrayList<Sprite>();
		
		for(int i= 0; i <  glyphsOnReel ; i++)
		{
			int index = random.nextInt(glyphsPerReel);
			String glyphName = "glyph"+ (index+1);
			
			TextureRegion t = ResX.GameResources().getResourceTextureRegion(glyphName);
			Sprite glyph = new Sprite(0, 0, Environment.instance().getReelWidth(), Environment.instance().getReelHeight(), t,getActivity().getVertexBufferObjectManager()); 
			glyph.setPosition(startPosX, startPosY-(glyphHeight*i));
			glyphs.add(glyph);		
		}
		return glyphs;
	}
	
	public boolean isSpinning() 
	{
		return spinning;
	}

	public void startSpinning(int[] reelSetResult, int startDelay, int stopDelay)
	{
		this.reelSetResult = reelSetResult;
		this.startDelay = startDelay;
		this.stopDelay = stopDelay;
		spinning = true;
	}
	
	/**
	 * Only records the request; the result appears when update next rebuilds a set.
	 */
	public void stopSpinning(int[] reelSetResult)
	{
		loadFinalReelSetBeforeStopping = true;
		this.reelSetResult = reelSetResult;
	}
	
	private void reset()
	{
		stoppingSpinning = false;
		spinning = false;
		rollingback = false;
		rollbackCounter = 0;
		speedingUp = false;
		amountSpeedUpScrolled = 0;
		speedUpSpeed = 1;
		preparingToSpin = true;
		prepareToSpinSpeed = 2;
		// After a reset the nudge amount is 4 rather than the initial 8, so later spins nudge for
		// 2 frames instead of 4.
		prepareToSpinAmount = 4;
		prepareToSpinCounter = 0;
		finalSpinCount = 0;
		loadFinalReelSetBeforeStopping = false;		
		tryingToStopSpinning = false;
		delayCounter = 0;
	}
	
	private void turnReelSet(List<Sprite> reelSet, int ySpeed)
	{
		for(Sprite glyph : reelSet)
		{
			glyph.setY(glyph.getY() + ySpeed);
		}		
	}
	
	/**
	 * After more than stopDelay frames this requests the stop with the stored result, once per
	 * spin; tryingToStopSpinning blocks repeats until reset.
	 */
	private void isTimeToStopSpinning()
	{
		if(!tryingToStopSpinning)
		{
			if(delayCounter > stopDelay)
			{
				stopSpinning(reelSetResult);
				tryingToStopSpinning = true;
			}
		}
	}

	private Boolean canStartSpinning() 
	{
		return ((spinning) && (delayCounter > startDelay)) ? true : false;
	}
	
	public void update() 
	{
		if(spinning)
		{	
			delayCounter++;
			
			if(canStartSpinning())
			{
				isTimeToStopSpinning();
				
				if(!rollingback)
				{
					// Moves both sets up prepareToSpinSpeed pixels per frame until the amount is
					// reached, e.g. 8 / 2 gives 4 frames. It returns each frame, so no other phase
					// runs meanwhile.
					if(preparingToSpin)
					{
						turnReelSet(reelSet1, -prepareToSpinSpeed);
						turnReelSet(reelSet2, -prepareToSpinSpeed);
						prepareToSpinCounter += prepareToSpinSpeed;
						if(prepareToSpinCounter >= prepareToSpinAmount)
						{
							speedingUp = true;
							preparingToSpin = false;
						}
						return;
					}
					
					// Speed grows by one each frame: 1, 2, 3 and so on. With a glyph height of
					// 100, 14 frames scroll 105, which is at least 100, so acceleration ends
					// there.
					if(speedingUp)
					{
						turnReelSet(reelSet1, speedUpSpeed);
						turnReelSet(reelSet2, speedUpSpeed);
						amountScrolled += speedUpSpeed;
						amountSpeedUpScrolled += speedUpSpeed;
						speedUpSpeed++;
						if(amountSpeedUpScrolled >= glyphHeight)
						{
							speedingUp = false;
							return;
						}					
					}
					else
					{
						turnReelSet(reelSet1, speed);
						turnReelSet(reelSet2, speed);
						amountScrolled += speed;
						// Distance counts toward the final lap only after the result set has been
						// loaded.
						if(stoppingSpinning)
						{
							finalSpinCount += speed;
						}
					}
				}				
				
				if(stoppingSpinning)
				{
					// The reel stops only when glyphs are aligned to the grid and a full set
					// height has been travelled since the result set was loaded, so that set is in
					// the window.
					if(amountScrolled % glyphHeight == 0)
					{
						if(finalSpinCount >= (glyphHeight * glyphsOnReel))
						{
							rollingback = true;
							stoppingSpinning = false;
							// Overshoots by 8 pixels; the roll-back phase then returns 2 pixels
							// per frame for 4 frames, giving a bounce.
							turnReelSet(reelSet1, rollForwardAmount);
							turnReelSet(reelSet2, rollForwardAmount);
							return;
						}
					}			
				}
				else
				{
					if(rollingback)
					{
						turnReelSet(reelSet1, -rollBackSpeed);
						turnReelSet(reelSet2, -rollBackSpeed);
						rollbackCounter += rollBackSpeed;
						if(rollbackCounter >= rollForwardAmount)
						{
							// reset clears the phase flags but not amountScrolled or flipFlop, so
							// the next spin continues from the current alignment and set order.
							spinning = false;
							reset();
							ResX.FX().reelStop1.play();
						}
						return;
					}
				}
							
				// Once one set height has scrolled, the older set is below the window. It is
				// rebuilt at -glyphHeight, just above the top, and flipFlop picks the sets in
				// turn.
				if(amountScrolled >= (glyphHeight * glyphsOnReel ))
				{
					amountScrolled = 0;
										
					if(flipFlop)
					{
						detatchGlyphs(reelSet1);
						
						if(loadFinalReelSetBeforeStopping)
						{
							reelSet1 = makeResultGlyphs(reelSetResult, originalX, -glyphHeight);
						}
						else
						{
							reelSet1 = makeGlyphs(originalX, -glyphHeight);
						}
						attachGlyphs(slotMachineWindow, reelSet1);
					}
					else
					{
						detatchGlyphs(reelSet2);

						if(loadFinalReelSetBeforeStopping)
						{
							reelSet2 = makeResultGlyphs(reelSetResult, originalX, -glyphHeight);
						}	
						else
						{
							reelSet2 = makeGlyphs(originalX, -glyphHeight);							
						}

						attachGlyphs(slotMachineWindow, reelSet2);
					}
					
					flipFlop = !flipFlop;
					// The load request is used up here, and stoppingSpinning starts measuring the
					// final lap from this rebuild.
					if(loadFinalReelSetBeforeStopping)
					{
						loadFinalReelSetBeforeStopping = false;
						stoppingSpinning = true;
					}
				}
			}
		}
	}
}
