/*
 * A tappable advert banner sprite. create builds it at a fixed position from a texture looked up
 * by name. show and hide attach it to a scene or detach it, together with its touch registration.
 * A touch-down opens the tracking link in a viewing activity.
 */
package uk.me.toolazy.slots.gemstones;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import uk.me.toolazy.slots.gemstones.resources.ResX;

public class AdvertSprite extends Sprite {

	private MainActivity getActivity(){
		return MainActivity.getSharedInstance();
	}
	
	public AdvertSprite(float pX, float pY, ITextureRegion pNormalTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		
	}

	public static AdvertSprite create(Scene scene, String advertName){
		
		AdvertSprite advertSprite = new AdvertSprite(40,600, ResX.GameResources().getResourceTextureRegion(advertName), MainActivity.getSharedInstance().getVertexBufferObjectManager());
		
		return advertSprite;
	}
	
	public void show(Scene scene){
		this.setVisible(true);
		// Registering the touch area is what lets onAreaTouched fire; hide undoes both steps, so a
		// hidden banner takes no taps.
		scene.registerTouchArea(this);
		scene.attachChild(this);
	}
	
	public void hide(Scene scene){
		this.setVisible(false);
		scene.unregisterTouchArea(this);
		scene.detachChild(this);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Only the press is acted on and consumed; moves and releases fall through to the default
		// Sprite handling, so one tap starts one view.
		if(pSceneTouchEvent.isActionDown()){
			
			Log.d("AdvertSprite", "Advert is clicked");
			
			String url = Environment.instance().gettrackingURL();
			
			Intent i = new Intent(Intent.ACTION_VIEW,
		            Uri.parse(url));
		    getActivity().startActivity(i);
		    
			return true;
		}
		
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

}
