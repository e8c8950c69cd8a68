/*
 * Holds the game's textures, fonts, sounds and music in lazily created holders, one per group,
 * reached through static accessors that build the holder on first call and return the same object
 * afterwards. The holders are inner classes, so each is created through the single outer instance.
 * GameResources maps string ids to separately built atlases and uploads them all in load.
 * TiledResources lays out and uploads one fixed sprite-sheet atlas in its constructor, and
 * HUDResources does the same work in initialise. FontsResources and FXResources only hold fields
 * that other code assigns, and release them in destroy; destroyAssets releases every group.
 */
package uk.me.toolazy.slots.gemstones.resources;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import uk.me.toolazy.slots.gemstones.MainActivity;

public class ResX 
{
	/**
	 * The inner holder classes are non-static, so every one of them is created through this object
	 * with instance.new.
	 */
	private static ResX instance = new ResX();
	private static HUDResources instanceHUD = null;
	private static FXResources instanceFX = null;
	private static FontsResources instanceFonts = null;
	private static GameResources instanceGame = null;
	private static TiledResources instanceTiled = null;
	/**
	 * Public flag that starts false; nothing in ResX ever changes or reads it.
	 */
	public static Boolean hasLoadedResources = false;
	
	protected ResX()
	{
		// Exists to defeat instantiation.
	}
	
	public static FXResources FX()
	{
		// Built on first call; destroyAssets never clears this field, so every later call returns
		// the same holder.
		if (instanceFX == null)
		{
			instanceFX = instance.new FXResources();
			
		}
			 
		return instanceFX;
	}
	public static HUDResources Hud()
	{
		// Created without calling initialise, so the atlas and regions stay null until the caller
		// runs initialise.
		if (instanceHUD == null)
			 instanceHUD = instance.new HUDResources();
		return instanceHUD;
	}
	
	/**
	 * Each accessor creates its holder if it is missing, so a group that was never used is built
	 * here just before being destroyed; for Tiled that means loading its atlas first.
	 */
	public static void destroyAssets()
	{
		// instanceFX is kept after release, so FX() goes on returning this holder.
		FX().destroy();
		Tiled().destroy();
		// Clearing the field makes the next Tiled() build and upload a new atlas.
		instanceTiled = null;
		
		GameResources().destroy();
		instanceGame = null;
		
		Hud().destroy();
		instanceHUD = null;
	
		Fonts().destroy();
		instanceFonts = null;		
	}
	
	public static FontsResources Fonts()
	{
		if (instanceFonts == null)
			 instanceFonts = instance.new FontsResources();
		return instanceFonts;
	}
	
	public static TiledResources Tiled()
	{
		if (instanceTiled == null)
			 instanceTiled = instance.new TiledResources();
		return instanceTiled;
	}
	
	public static GameResources GameResources()
	{
		if (instanceGame == null)
			 instanceGame = instance.new GameResources();
		return instanceGame;
	}
	
	public class GameResources
	{
		/**
		 * Pairs one atlas with the single region packed into it.
		 */
		class Resource
		{
			public BuildableBitmapTextureAtlas textureAtlas;
			public TextureRegion texture;
		}
		
		/**
		 * Keyed by caller-chosen id; adding an existing id replaces the earlier entry.
		 */
		private HashMap<String, Resource> gameItems = new HashMap<String, GameResources.Resource>();
		
		/**
		 * Each resource gets its own width by height atlas with bilinear filtering, which must be
		 * large enough for the image to be packed. The atlas is only built here; load must be
		 * called later to upload it.
		 */
		public void addResource(String id, String assetName, int width, int height)
		{
			Resource gr = new Resource();
			gr.textureAtlas = new BuildableBitmapTextureAtlas(MainActivity.getSharedInstance().getTextureManager(), width, height, TextureOptions.BILINEAR);		
			gr.texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gr.textureAtlas, MainActivity.getSharedInstance().getAssets(), assetName);	
			
			try 
			{
				// A build failure is only printed, and the entry is still stored below.
				gr.textureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			} 
			catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) 
			{
				e.printStackTrace();
			}
			gameItems.put(id, gr);
		}
		
		public BuildableBitmapTextureAtlas getResourceAtlas(String id)
		{
			// The id must already have been added: get returns null for an unknown id and reading
			// textureAtlas from it throws NullPointerException.
			return gameItems.get(id).textureAtlas;
		}
		
		public TextureRegion getResourceTextureRegion(String id)
		{
			return gameItems.get(id).texture;
		}
		
		
		
		/**
		 * Uploads every atlas added so far; atlases added after this call stay unloaded until load
		 * runs again.
		 */
		public void  load()
		{
	        Iterator<Map.Entry<String, Resource>> entries = gameItems.entrySet().iterator();
	        while (entries.hasNext()) 
	        {
	            Map.Entry<String, Resource> pairs = entries.next();
	            Resource t = pairs.getValue();
	            
	            t.textureAtlas.load();
	        }
		}
		
		/**
		 * Unloads every atlas but leaves the map entries in place.
		 */
		public void destroy()
		{
			Log.d("ResX", "Releasing Game Resources");
			Iterator<Map.Entry<String,Resource>> entries = gameItems.entrySet().iterator();
	        while (entries.hasNext()) 
	        {
				Map.Entry<String,Resource> pairs = entries.next();
	            Resource t = pairs.getValue();
	            t.textureAtlas.unload();
	        }
			Log.d("ResX", "Releasing Game Resources Complete");
		}
	}
	
	/**
	 * Lays every image down the left edge (x = 0) of one 600 by 1100 atlas at fixed y offsets.
	 * Each image must fit between its offset and the next one, for example muteaudio.png above 64
	 * and cheevoblocker.png in the 131 rows from 969 to 1100. The last two arguments give columns
	 * and rows, so spinning.png is cut into 10 frames side by side and elephant.png into 7.
	 * Constructing this holder uploads the atlas, so the first Tiled() call loads these textures.
	 */
	public class TiledResources
	{
	    public BitmapTextureAtlas textureAtlas;
	    public TiledTextureRegion audioTexture;
	    public TiledTextureRegion betUpTexture;
	    public TiledTextureRegion betDownTexture;
	    public TiledTextureRegion spinTexture;
	    public TiledTextureRegion coinTexture;
	    public TiledTextureRegion gambleTexture;
	    public TiledTextureRegion redButtonTexture;
	    public TiledTextureRegion blackButtonTexture;
	    public TiledTextureRegion takeWinTexture;
	    public TiledTextureRegion takeHalfTexture;
	    public TiledTextureRegion beeTexture;
	    public TiledTextureRegion elephantTexture;
	    public TiledTextureRegion mainSpinTexture;
	    public TiledTextureRegion musicTexture;
	    public TiledTextureRegion cheevoBlockerTexture;
	    
	    
		public TiledResources()
		{
			textureAtlas = new BitmapTextureAtlas(MainActivity.getSharedInstance().getTextureManager(), 600, 1100, TextureOptions.DEFAULT);
			audioTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
	                textureAtlas, MainActivity.getSharedInstance(), "muteaudio.png", 0, 0, 2, 1);
	
			betUpTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "betup.png", 0, 64, 2, 1);
			
			betDownTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "betdown.png", 0, 147, 2, 1);
	
			spinTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "spin.png", 0, 229, 2, 1);
			
			coinTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "spinning.png", 0, 362, 10, 1);
			
			gambleTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "gamblebutton.png", 0, 383, 3, 1);
			
			redButtonTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "redbutton.png", 0, 440, 2, 1);
			
			blackButtonTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "blackbutton.png", 0, 488, 2, 1);
			
			takeWinTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "takewinbutton.png", 0, 539, 2, 1);
			
			takeHalfTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "takehalfbutton.png", 0, 607, 2, 1);
			
			beeTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "bee.png", 0, 676, 2, 1);
			
			elephantTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "elephant.png", 0, 717, 7, 1);
			
			mainSpinTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "mainspin.png", 0, 806, 2, 1);
			
			musicTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
		                textureAtlas, MainActivity.getSharedInstance(), "mutemusic.png", 0, 905, 2, 1);
			
			cheevoBlockerTexture =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
	                textureAtlas, MainActivity.getSharedInstance(), "cheevoblocker.png", 0, 969, 2, 1);
			
			textureAtlas.load();		
		}
		
		public void destroy()
		{
			Log.d("ResX", "Releasing Tiled Resources");
			textureAtlas.unload();
			Log.d("ResX", "Releasing Tiled Resources Complete");
		}
	}
	
	public class HUDResources
	{
	    /**
	     * Stays null until initialise runs, and destroy dereferences it, so initialise must come
	     * first.
	     */
	    BuildableBitmapTextureAtlas textureAtlas;
		public TextureRegion hudTextureAchievments;
		public TextureRegion hudTextureBack;
		
		/**
		 * Packs both images into one width by height atlas with premultiplied-alpha bilinear
		 * filtering. If the build throws, load is skipped and the atlas is never uploaded.
		 */
		public void initialise(int width, int height)
		{
			textureAtlas = new BuildableBitmapTextureAtlas(MainActivity.getSharedInstance().getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
			hudTextureAchievments = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, MainActivity.getSharedInstance().getAssets(), "achievements.png");	
			hudTextureBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, MainActivity.getSharedInstance().getAssets(), "back.png");	
		
			try 
			{
				textureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
				textureAtlas.load();
			} 
			catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) 
			{
			    e.printStackTrace();
			}

		}
		public void destroy()
		{
			Log.d("ResX", "Releasing HUD Resources");
			textureAtlas.unload();
			Log.d("ResX", "Releasing HUD Resources Complete");
		}
	}
	
	/**
	 * All five fields are assigned outside ResX; destroy calls unload on each of them, so every
	 * one must be set before destroyAssets runs.
	 */
	public class FontsResources
	{
	    public ITexture fontLargeTextureAtlas;
	    public ITexture fontMediumTextureAtlas;
	    	public Font mLargeFont;
		public Font mMediumFont;
		public Font mLargeBoldFont;
		
		public void destroy()
		{
			Log.d("ResX", "Releasing Fonts Resources");
			mLargeFont.unload();
			mMediumFont.unload();
			mLargeBoldFont.unload();
			fontMediumTextureAtlas.unload();
			fontLargeTextureAtlas.unload();
			Log.d("ResX", "Releasing Fonts Resources Complete");
		}
	
	}
	
	/**
	 * Every field is assigned outside ResX and must be non-null when destroy runs.
	 */
	public class FXResources
	{
		public Sound buttonDown;
		public Sound reelStop1;
		public Sound normalWinner;
		public Sound multipleLineWin;
		public Sound beepNoFunds;
		public Sound wheelSpinning;
		public Sound achieved;
		public Music backgroundMusic;
		public Music backgroundMusicFunFair;
		public Music backgroundMusicCards1;
		public Music backgroundMusicCheevo;
	
		public void destroy()
		{
			Log.d("ResX", "Releasing sounds and Music");
			destroy(buttonDown);
			destroy(reelStop1);
			destroy(normalWinner);
			destroy(multipleLineWin);
			destroy(beepNoFunds);
			destroy(wheelSpinning);
			destroy(achieved);
			
			destroy(backgroundMusic);
			destroy(backgroundMusicFunFair);
			destroy(backgroundMusicCards1);
			destroy(backgroundMusicCheevo);
			Log.d("ResX", "Releasing sounds and Music Complete");
		}
		
		
		/**
		 * A sound that is not loaded is skipped.
		 */
		private void destroy(Sound s)
		{
			if (s.isLoaded())
				s.release();
		}
		
		/**
		 * A music track that is already released is skipped; a live one is stopped before it is
		 * released.
		 */
		private void destroy(Music s)
		{
			if (s.isReleased() == false)
			{
				s.stop();
				s.release();
			}	
		}
	}
	
}
