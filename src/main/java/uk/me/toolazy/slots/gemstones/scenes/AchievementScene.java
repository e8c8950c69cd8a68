/*
 * Shows every achievement from Environment as a grid of tiles, four per row, and reports totals to
 * the achievement HUD handler. Each tile is a transparent, touchable rectangle that holds a frame
 * with the achievement image, a name label and a two-frame blocker sprite tagged with the
 * achievement id. Frame 1 of the blocker marks a locked achievement and frame 0 an achieved one.
 * resetAchievementItems refreshes the blockers and the counter once on the update thread. Touching
 * a tile sends its message and id to the handler.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.MainActivity;
import uk.me.toolazy.slots.gemstones.Tuple;
import uk.me.toolazy.slots.gemstones.datastore.AchievementObject;
import uk.me.toolazy.slots.gemstones.handlers.IAchievementInfoHandler;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class AchievementScene extends Scene implements IOnSceneTouchListener
{
	private MainActivity getActivity()
	{
		return MainActivity.getSharedInstance();
	}	
	Rectangle container;
	/**
	 * One rectangle per achievement, in the same order as Environment's list;
	 * updateAchievementItem searches it by tag.
	 */
	List<Rectangle> containerList = new ArrayList<Rectangle>();
	IUpdateHandler updateHandler;
	private IAchievementInfoHandler handler;
	IUpdateHandler internalUpdateHandler;
	
	public AchievementScene()
    {
        setBackground(new Background(0.4f, 0.3f, 0.5f));
        
        handler = Environment.instance().getAchievementHud();
        
       createAchievementItems();
        
        this.setOnSceneTouchListener(this);
        
    }
	
	/**
	 * The handler runs on the next update, then unregisters itself, so each call refreshes the
	 * tiles exactly once.
	 */
	public 	void resetAchievementItems()
	{
		// Refresh the items once on the update thread
		updateHandler = new IUpdateHandler()
		{
		     public void onUpdate(float pSecondsElapsed)
		     {
		    	 AchievementScene.this.unregisterUpdateHandler(updateHandler);
		    	 List<AchievementObject> achievements = Environment.instance().getAchievements();
		     	 for (AchievementObject achievement: achievements)
		     	 {
		     		 updateAchievementItem(achievement);
		     	 }
		     }
		     public void reset() { }
		};
		registerUpdateHandler(updateHandler);
	}
	
	private void createAchievementItems()
	{
		int x = 0, y=0;
		List<AchievementObject> achievements = Environment.instance().getAchievements();
		for (AchievementObject achievement: achievements)
		{
			createAchievementItem(x++,y,achievement);
			// Wraps after four columns, e.g. the fifth achievement goes to column 0, row 1.
			if (x == 4)
			{
				x = 0;		
				y++;
			}	
		}
		updateAchievementCounter();
	}
	
	/**
	 * Checks every tile for a child tagged with this id; tiles without one return null and are
	 * skipped. The counter is recomputed after each achievement, so a full reset reports it once
	 * per achievement.
	 */
	private void updateAchievementItem(AchievementObject achievement)
	{
		for (Rectangle container: containerList)
		{
			TiledSprite cheevoBlocker = (TiledSprite) container.getChildByTag(achievement.id);
			if (cheevoBlocker != null)
			{
				if (achievement.achieved)
					cheevoBlocker.setCurrentTileIndex(0);
				else
					cheevoBlocker.setCurrentTileIndex(1);
			}
		}
		updateAchievementCounter();
	}
	
	/**
	 * Counts achieved entries, e.g. 12 achievements with 5 achieved calls onUpdateCounters(12, 5).
	 */
	private void updateAchievementCounter()
	{
		
		List<AchievementObject> achievements = Environment.instance().getAchievements();
		int achievmentTotal = achievements.size();
		int achievmentSuccess = 0;
		
		for (AchievementObject achievement: achievements)
		{
			if (achievement.achieved)
				achievmentSuccess++;
		}
		
		handler.onUpdateCounters(achievmentTotal, achievmentSuccess);
		
	
	}
	
	/**
	 * Each grid step is 96 plus a 20 gap across and 96 plus a 38 gap down, after offsets of 17 and
	 * 25. For cx 3, cy 1 that gives x = 3*116 + 17 = 365 and y = 134 + 25 = 159; the taller
	 * vertical gap leaves room for the label drawn below the tile.
	 */
	private void createAchievementItem(int cx, int cy, AchievementObject achievement)
	{
		int width = 96;
		int height = 96;

		int x,y;
		x = ((cx * width) + (cx*20) + 17);
		y = ((cy * height) + (cy*38) + 25) ;
		
		Rectangle container = new Rectangle(x,y, width, height, MainActivity.getSharedInstance().getVertexBufferObjectManager())
		{
	         @Override
	         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	         {
	             boolean eventHandled = false;
	             // Only a press is handled here; every other action goes to the default rectangle
	             // handling.
	             if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	             {
	            	 Log.d("Achievement Scene", "cheevo is clicked " + ((Tuple<String,Integer>)this.getUserData()).x);
	            	 ResX.FX().buttonDown.play();
	            	 
	            	 Tuple<String,Integer> data = (Tuple<String,Integer>)this.getUserData();
	            	 handler.onUpdate(data.x, data.y);
	            	 eventHandled = true;
	             } 
	             else 
	             {
	            	 eventHandled = super.onAreaTouched(pSceneTouchEvent,
	                        pTouchAreaLocalX, pTouchAreaLocalY);
	             }
	             return eventHandled;
	         }
		};
	
		// The touch handler reads this back: x is the two messages joined by a space and y is the
		// achievement id.
		container.setUserData(new Tuple<String,Integer>(achievement.message1 + " " + achievement.message2, achievement.id));
		container.setColor(Color.TRANSPARENT);
		
		TextureRegion frameAsset = ResX.GameResources().getResourceTextureRegion("achievement-box");
		// The initial x and y are replaced just below by a position that centres the frame inside
		// the tile.
		Sprite frame = new Sprite( x, y, frameAsset, getActivity().getVertexBufferObjectManager());
		frame.setPosition((container.getWidth() / 2) - (frame.getWidth() / 2),(container.getHeight()/2) - (frame.getHeight() / 2));
    	
		Sprite image = new Sprite( 0, 0, ResX.GameResources().getResourceTextureRegion(achievement.assetName), getActivity().getVertexBufferObjectManager());
		image.setPosition((frame.getWidth() / 2) - (image.getWidth() / 2),(frame.getHeight()/2) - (image.getHeight() / 2));
		frame.attachChild(image);
		
		 Text text = new Text(0, 0, ResX.Fonts().mMediumFont,achievement.name,achievement.name.length(), getActivity().getVertexBufferObjectManager());
    	 // 48 is half the 96-pixel tile width, so the label is centred 100 pixels below the tile's
    	 // top.
    	 text.setPosition(48 - (text.getWidth() / 2), 100);

    	 TiledSprite cheevoBlocker = new TiledSprite(0, 0,  ResX.Tiled().cheevoBlockerTexture, getActivity().getVertexBufferObjectManager());
    	 cheevoBlocker.setTag(achievement.id);
    	 // Every tile starts locked; only updateAchievementItem switches achieved ones to frame 0.
    	 cheevoBlocker.setCurrentTileIndex(1);
    	 cheevoBlocker.setPosition((frame.getWidth() / 2) - (cheevoBlocker.getWidth() / 2),(frame.getHeight()/2) - (cheevoBlocker.getHeight() / 2));
    	 // The blocker is attached first, but its z-index of 100 with sortChildren draws it above
    	 // the frame and label.
    	 cheevoBlocker.setZIndex(100);
    	
    	 container.attachChild(cheevoBlocker);
    	 container.attachChild(text);
    	 container.attachChild(frame);
    	 
    	 container.sortChildren();
    	 
		attachChild(container);
		registerTouchArea(container);
		
		containerList.add(container);
	}
	
	/**
	 * Returning true treats every scene touch as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		return true;
	}

}
