/*
 * Shows a temporary achievement banner at the bottom centre of a scene. doAchieve takes one
 * request at a time: it sets alreadyRunning and registers a one-shot update handler, which
 * unregisters itself and builds the banner on the update thread. Requests made while a banner is
 * pending or showing are logged and dropped rather than queued. A five-second DelayModifier on the
 * banner calls destroyAchieve, which removes it and clears the flag.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.MainActivity;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class AchievementPopup
{
	private MainActivity getActivity()
	{
		return MainActivity.getSharedInstance();
	}	
	private Scene parentScene;
	private Rectangle achievementRect = null;
	/**
	 * Kept in a field so the anonymous handler can unregister itself.
	 */
	IUpdateHandler handler;
	private Boolean alreadyRunning = false;
	
    public AchievementPopup(Scene parent)
    {
		parentScene = parent;
    }
    
	/**
	 * description2 must not be null, because it is compared with equals when the banner is built.
	 */
	public void doAchieve(final String achievementAsset,final String name,final String description1,final String description2)
	{
		if (alreadyRunning == false)
		{
			alreadyRunning = true;
			handler = new IUpdateHandler() 
	    	{
		        public void onUpdate(float pSecondsElapsed) 
		        {
		        	// Run once on the update thread
		        	parentScene.unregisterUpdateHandler(handler);
		        	doAchieveInUpdateHandler(achievementAsset,name,description1, description2);  
		        }
		        public void reset() 
		        {
		        }
	    	};
	    	
	    	parentScene.registerUpdateHandler(handler);
		} 
		else
		{
			Log.d("Achievment Popup", "Already showing a popup - skipping");
		}
	}
	public void doAchieveInUpdateHandler(final String achievementAsset, final String name, final String description1, final String description2)
	{
		// Second guard, so a banner that already exists is never replaced.
		if (achievementRect == null)
    	{
			ResX.FX().achieved.play();
			
    		float achievementWidth = 375.0f;
    		float achievementHeight = 110.0f;
    		// Centred horizontally and flush with the bottom edge, e.g. on an 800-wide screen x =
    		// 400 - 187.5 = 212.5 and y = height - 110.
    		achievementRect = new Rectangle((Environment.instance().getWidth() / 2) - (achievementWidth / 2),(Environment.instance().getHeight() )  - achievementHeight, achievementWidth, achievementHeight,MainActivity.getSharedInstance().getVertexBufferObjectManager());	
    		
    		
    		achievementRect.setColor(Color.BLACK);
    	
    		TextureRegion asset = ResX.GameResources().getResourceTextureRegion("achievement-box");
    		Sprite achievement = new Sprite( 0, 10, asset, getActivity().getVertexBufferObjectManager());
    		achievement.setPosition(10, (achievementRect.getHeight()/2) - (achievement.getHeight() / 2));
    	    achievementRect.attachChild(achievement);
    	    
    	    TextureRegion assetIcon = ResX.GameResources().getResourceTextureRegion(achievementAsset);
    	    Sprite achievementIcon = new Sprite( 0, 0, assetIcon, getActivity().getVertexBufferObjectManager());
    	  
    	    // Scales the icon to 64 pixels wide and keeps its aspect ratio, e.g. a 128 by 96 icon
    	    // gives ratio 0.5 and becomes 64 by 48.
    	    float ratio = 64.0f/achievementIcon.getWidth();
    	    achievementIcon.setWidth(64);
    	    achievementIcon.setHeight(achievementIcon.getHeight() * ratio);
    	     
    	    achievementIcon.setPosition((achievement.getWidth()/2) - (achievementIcon.getWidth() / 2), (achievement.getHeight()/2) - (achievementIcon.getHeight() / 2));
    	    achievement.attachChild(achievementIcon);
    	    
    	    // The placeholder string only sets the capacity to 30 characters; the real name is set
    	    // next.
    	    Text nameText = new Text(0, 0, ResX.Fonts().mLargeFont, "", "012345678901234567890123456789".length(), getActivity().getVertexBufferObjectManager());
    	    nameText.setPosition(105,0);
    	    nameText.setText(name);
        	achievement.attachChild(nameText);
        	
        	
        	Text descriptionText1 = new Text(0, 0, ResX.Fonts().mMediumFont, "", "012345678901234567890123456789".length(), getActivity().getVertexBufferObjectManager());
        	descriptionText1.setPosition(105,30);
        	descriptionText1.setText(description1);
        	achievement.attachChild(descriptionText1);
	    	
        	// An empty second description adds no third line.
        	if (!description2.equals(""))
        	{
        		Text descriptionText2 = new Text(0, 0, ResX.Fonts().mMediumFont, "", "012345678901234567890123456789".length(), getActivity().getVertexBufferObjectManager());
        		descriptionText2.setPosition(105,50);
        		descriptionText2.setText(description2);
        		achievement.attachChild(descriptionText2);
        	}
        	
	    	// The delay is in seconds; when it ends, the banner is torn down before the modifier's
	    	// own finish handling runs.
	    	DelayModifier delayModifier = new DelayModifier(5)
    		{
	    		@Override
				protected void onModifierFinished(IEntity pItem) 
	    		{
	    			destroyAchieve();
					super.onModifierFinished(pItem);
				}
    		};
    		
	    	achievementRect.registerEntityModifier(delayModifier);
	    	parentScene.attachChild(achievementRect);
    	}
	}
	/**
	 * Clearing achievementRect and alreadyRunning lets the next doAchieve through.
	 */
	private void destroyAchieve()
	{
		achievementRect.detachChildren();
    	parentScene.detachChild(achievementRect);
    	achievementRect = null;
    	alreadyRunning = false;
    	Log.d("Achievment Popup","destroyAchieve - detaching and reseting");
	}
}
