/*
 * Rotates a list of advert sprites on one scene, keeping one visible: the constructor shows the
 * first at once, and update, counting its calls, swaps in the next after each interval.
 */
package uk.me.toolazy.slots.gemstones;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;

public class AdvertBanner {

	private int counter = 0;
	/**
	 * Interval in update calls: 40 frames per second times 5 gives 200.
	 */
	private int trigger = (int)Environment.instance().getFramesPerSecond() * 5;
	private List<AdvertSprite> adverts = new ArrayList<AdvertSprite>();
	private Scene parentScene;
	private int currentAdvert;
	
	
	public AdvertBanner(Scene scene){
		this.parentScene = scene;
		
		this.adverts.add(AdvertSprite.create(parentScene, getBannerOne()));
		this.adverts.add(AdvertSprite.create(parentScene, getBannerTwo()));
		
		// Set to the last index so that run wraps to 0 and shows the first banner.
		this.currentAdvert = this.adverts.size() - 1;
		
		this.run();
	
	}
	
	private String getBannerOne(){
		return "advertbutton1";
	}
	
	private String getBannerTwo(){
		return "advertbutton2";
	}

	public void update(){
		this.counter++;
		
		if (this.counter > this.trigger){
			this.run();
			this.counter = 0;
		}
	}
	
	private void run(){
		AdvertSprite advert = this.adverts.get(this.currentAdvert);
		advert.hide(this.parentScene);
		
		this.currentAdvert++;
		
		if (this.currentAdvert >= this.adverts.size()) this.currentAdvert = 0;
		
		AdvertSprite nextAdvert = this.adverts.get(this.currentAdvert);
		nextAdvert.show(this.parentScene);
	}
	
}
