/*
 * Abstract game-scene base that shows, at the origin, a background sprite whose GameResources id
 * the subclass names, plus an optional advert banner. Each frame it runs the subclass's
 * processLoop and updates the banner when that returns true.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import java.security.SecureRandom;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;

import uk.me.toolazy.slots.gemstones.AdvertBanner;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public abstract class BaseGameScene extends BaseScene 
{
    protected AdvertBanner advertBanner;
    protected Sprite background;
    protected Random rng = new SecureRandom();
    
	public BaseGameScene()
	{
	      initBackGround();
	}

	/**
	 * Called from this constructor before subclass fields are initialised, so it must not depend
	 * on them.
	 */
	protected abstract String getBackGroundName();
	
	private void initBackGround()
	{
		String backGroundname = getBackGroundName();
        background = new Sprite(0, 0, ResX.GameResources().getResourceTextureRegion(backGroundname), getActivity().getVertexBufferObjectManager());
        this.attachChild(background);
	}
	
	protected void makeAdvert()
	{
		advertBanner = new AdvertBanner(this);
	}

	
	/**
	 * makeAdvert must have run before processLoop first returns true, because advertBanner is used
	 * without a null check.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		super.onManagedUpdate(pSecondsElapsed);	
		if (processLoop(pSecondsElapsed))
			advertBanner.update();
	}
}
