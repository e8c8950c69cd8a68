/*
 * Runs the game as an AndEngine activity. It places the render surface in a centred FrameLayout
 * and configures a fixed-portrait engine sized from Environment. When the scene is populated, it
 * loads every font, texture, sound and music track into the shared ResX holders, then asks
 * SceneManager for the game screen. The engine calls these in order: onCreateEngineOptions,
 * onCreateResources, onCreateScene, then onPopulateScene. The static ResX.hasLoadedResources flag
 * makes loading happen once: it is set after loading and cleared in onGameDestroyed. Pressing back
 * tears down SceneManager and ResX before the activity finishes.
 */
package uk.me.toolazy.slots.gemstones;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

public class MainActivity extends BaseGameActivity {

	/**
	 * Assigned in onCreateEngineOptions, the first engine callback, so it stays null until the
	 * engine starts configuring.
	 */
	public static MainActivity instance;
	
	/**
	 * Neither splash scene is assigned in this class; splashScene1 is handed to the engine as-is
	 * in onCreateScene.
	 */
	public Scene splashScene1;
	public Scene splashScene2;
	
	ITexture fTexture;
	
	Font splashScreenFont;
	
	/**
	 * Returns the last activity stored in instance, or null if onCreateEngineOptions has not run
	 * yet.
	 */
	public static MainActivity getSharedInstance() {
		//retrieve instance
		return MainActivity.instance;
	}
	
	/**
	 * Builds the view tree itself instead of using the base layout, so the render surface sits
	 * centred inside a full-screen FrameLayout.
	 */
	@Override 
	protected void onSetContentView() {
		
		// create the GLSurfaceView
		final FrameLayout frameLayout = new FrameLayout(this); 
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		
		adViewLayoutParams.topMargin = 0;
		this.mRenderSurfaceView = new RenderSurfaceView(this); 
		// Binds the engine's renderer to the new surface; the surface is useless to the engine
		// without this call.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this); 
		
		// Copies the base class's surface sizing into FrameLayout params so gravity can be set.
		// Centring keeps any letterbox bars from RatioResolutionPolicy evenly split.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d("MainActivity", "onCreateEngineOptions");
		// Stored first so anything reached from the calls below can already use getSharedInstance.
		instance = this;
		
		// SceneManager receives the activity before any scene is requested in onPopulateScene.
		SceneManager.init(this);
		
		Environment.instance().initCamera();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
	    int height= outMetrics.heightPixels;
	    
	    // The engine options below read width, height and camera back from Environment, so both
	    // this call and initCamera must come first.
	    Environment.instance().setDisplay(width, height);
		// Builds a full-screen, fixed-portrait engine whose surface keeps Environment's aspect
		// ratio.
		@SuppressWarnings("deprecation")
		final EngineOptions os = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
		        new RatioResolutionPolicy(Environment.instance().getWidth(),Environment.instance().getHeight()), 
		        Environment.instance().getCamera());
		// Both flags are enabled because createSound and createMusic go through the engine's sound
		// and music managers.
		os.getAudioOptions().setNeedsSound(true);
		os.getAudioOptions().setNeedsMusic(true);
		return os;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		Log.d("MainActivity", "onCreateResources");
	
		
		// Nothing is loaded here; loading waits until onPopulateScene. The callback must still be
		// called or the engine never moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished(); 
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		Log.d("MainActivity", "onCreateScene");

		// Only a placeholder; onPopulateScene replaces it with the real scene via
		// mEngine.setScene.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene1); 
	}
	
	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		Log.d("MainActivity", "onPopulateScene");
		
		// Resources must be in ResX before loadScene, because the HUD and game screen built there
		// draw from ResX.
		loadResources();
		Scene theScene = loadScene();
		
		mEngine.setScene(theScene);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished(); 
	}

	private void loadResources() {
		// ResX is static, so its contents can outlive this activity while the process lives. The
		// flag skips reloading until onGameDestroyed clears it.
		if(ResX.hasLoadedResources) {
			Log.d("MainActivity", "Resources already Loaded");
		}
		else
		{	
			Log.d("MainActivity", "Loading resources");
			//load all assets
			
			//FONTS
			FontFactory.setAssetBasePath("font/");
			// Each asset font gets its own 256x256 bilinear atlas. The bold font instead has its
			// 256x256 texture created inside FontFactory.create.
			ResX.Fonts().fontLargeTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			ResX.Fonts().fontMediumTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			ResX.Fonts().mLargeFont = FontFactory.createFromAsset(this.getFontManager(), ResX.Fonts().fontLargeTextureAtlas, this.getAssets(), "DroidSans.ttf", 24, true, Color.WHITE);
			ResX.Fonts().mMediumFont = FontFactory.createFromAsset(this.getFontManager(), ResX.Fonts().fontMediumTextureAtlas, this.getAssets(), "DroidSans.ttf", 18, true, Color.WHITE);
			ResX.Fonts().mLargeBoldFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create("DroidSans.ttf", Typeface.BOLD), 26, true, Color.WHITE);
			// load() must follow creation for all three fonts before any text using them is drawn.
			ResX.Fonts().mMediumFont.load();
			ResX.Fonts().mLargeFont.load();
			ResX.Fonts().mLargeBoldFont.load();
			
			//RESOURCES
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			ResX.Hud().initialise(820, 768);
			
			//REELS
			ResX.GameResources().addResource("glyph1", "glyph1.png", 95, 95);
			ResX.GameResources().addResource("glyph2", "glyph2.png", 95, 95);
			ResX.GameResources().addResource("glyph3", "glyph3.png", 95, 95);
			ResX.GameResources().addResource("glyph4", "glyph4.png", 95, 95);
			ResX.GameResources().addResource("glyph5", "glyph5.png", 95, 95);
			ResX.GameResources().addResource("glyph6", "glyph6.png", 95, 95);
			ResX.GameResources().addResource("glyph7", "glyph7.png", 95, 95);
			ResX.GameResources().addResource("glyph8", "glyph8.png", 95, 95);
			ResX.GameResources().addResource("glyph9", "glyph9.png", 95, 95);
			ResX.GameResources().addResource("glyph10", "glyph10.png", 95, 95);
			ResX.GameResources().addResource("glyph11", "glyph11.png", 95, 95);
			ResX.GameResources().addResource("glyph12", "glyph12.png", 95, 95);
			ResX.GameResources().addResource("glyph13", "glyph13.png", 95, 95);
			
			//PAYLINES
			ResX.GameResources().addResource("payline0", "payline1.png", 485, 245);
			ResX.GameResources().addResource("payline1", "payline2.png", 485, 245);
			ResX.GameResources().addResource("payline2", "payline3.png", 485, 245);
			ResX.GameResources().addResource("payline3", "payline4.png", 485, 245);
			ResX.GameResources().addResource("payline4", "payline5.png", 485, 245);
			ResX.GameResources().addResource("payline5", "payline6.png", 485, 245);
			ResX.GameResources().addResource("payline6", "payline7.png", 485, 245);
			ResX.GameResources().addResource("payline7", "payline8.png", 485, 245);
			ResX.GameResources().addResource("payline8", "payline9.png", 485, 245);
			ResX.GameResources().addResource("payline9", "payline10.png", 485, 245);
			ResX.GameResources().addResource("payline10", "payline11.png", 485, 245);
			ResX.GameResources().addResource("payline11", "payline12.png", 485, 245);
			ResX.GameResources().addResource("payline12", "payline13.png", 485, 245);
			ResX.GameResources().addResource("payline13", "payline14.png", 485, 245);
			ResX.GameResources().addResource("payline14", "payline15.png", 485, 245);
			ResX.GameResources().addResource("payline15", "payline16.png", 485, 245);
			ResX.GameResources().addResource("payline16", "payline17.png", 485, 245);
			ResX.GameResources().addResource("payline17", "payline18.png", 485, 245);
			ResX.GameResources().addResource("payline18", "payline19.png", 485, 245);
			ResX.GameResources().addResource("payline19", "payline20.png", 485, 245);
			
			//CARD GAME
			//BUTTONS
			ResX.GameResources().addResource("mainhistoryblack", "mainhistoryblack.png", 60, 60);
			ResX.GameResources().addResource("mainhistoryred", "mainhistoryred.png", 60, 60);
			ResX.GameResources().addResource("historyblack", "historyblack.png", 35, 35);
			ResX.GameResources().addResource("historyred", "historyred.png", 35, 35);
			ResX.GameResources().addResource("backofcard", "backofcard.png", 105, 145);
			ResX.GameResources().addResource("aceofhearts", "aceofhearts.png", 105, 150);
			ResX.GameResources().addResource("aceofspades", "aceofspades.png", 105, 150);
			ResX.GameResources().addResource("wheel", "wheel.png", 405, 405);
			ResX.GameResources().addResource("lock", "lock.png", 35, 45);
			
			//ACHIEVEMENTS
			ResX.GameResources().addResource("achievement-box", "achievement-box.png", 98, 98);
			ResX.GameResources().addResource("cheevo1", "cheevo1.png", 66, 66);
			ResX.GameResources().addResource("cheevo2", "cheevo2.png", 66, 66);
			ResX.GameResources().addResource("cheevo3", "cheevo3.png", 66, 66);
			ResX.GameResources().addResource("cheevo4", "cheevo4.png", 66, 66);
			ResX.GameResources().addResource("cheevo5", "cheevo5.png", 66, 66);
			ResX.GameResources().addResource("cheevo6", "cheevo6.png", 66, 66);
			ResX.GameResources().addResource("cheevo7", "cheevo7.png", 66, 66);
			ResX.GameResources().addResource("cheevo8", "cheevo8.png", 66, 66);
			ResX.GameResources().addResource("cheevo9", "cheevo9.png", 66, 66);
			ResX.GameResources().addResource("cheevo10", "cheevo10.png", 66, 66);
			ResX.GameResources().addResource("cheevo11", "cheevo11.png", 66, 66);
			ResX.GameResources().addResource("cheevo12", "cheevo12.png", 66, 66);
			ResX.GameResources().addResource("cheevo13", "cheevo13.png", 66, 66);
			ResX.GameResources().addResource("cheevo14", "cheevo14.png", 66, 66);
			ResX.GameResources().addResource("cheevo15", "cheevo15.png", 66, 66);
			ResX.GameResources().addResource("cheevo16", "cheevo16.png", 66, 66);
			ResX.GameResources().addResource("cheevo17", "cheevo17.png", 66, 66);
			ResX.GameResources().addResource("cheevo18", "cheevo18.png", 66, 66);
			ResX.GameResources().addResource("cheevo19", "cheevo19.png", 66, 66);
			ResX.GameResources().addResource("cheevo20", "cheevo20.png", 66, 66);
			
			//ADVERTISEMENT
			ResX.GameResources().addResource("advertbutton1", "leovegasad1.jpg", 405, 205);
			ResX.GameResources().addResource("advertbutton2", "leovegasad2.jpg", 405, 205);
			
			//BACKGROUNDS
			ResX.GameResources().addResource("background", "gemsbackground.jpg", 485, 805);
			ResX.GameResources().addResource("cardgamebackground", "cardgamebackground.jpg", 485, 805);
			ResX.GameResources().addResource("choosegamebackground", "choosegamebackground.png", 485, 805);
			ResX.GameResources().addResource("spinthewheelbackground", "spinthewheelbackground.jpg", 485, 805);
			
			//BUTTONS
			ResX.GameResources().addResource("spinthewheelbutton", "spinthewheelbutton.png", 185, 185);
			ResX.GameResources().addResource("playcardsbutton", "playcardsbutton.png", 185, 185);
			
			// Runs after every addResource call, so entries registered later are not part of this
			// load.
			ResX.GameResources().load();
			
			// SOUND
			SoundFactory.setAssetBasePath("fx/");
			MusicFactory.setAssetBasePath("mfx/");
			// One try covers every file. If one file fails, the entries after it stay unassigned
			// and no looping is set, yet hasLoadedResources still becomes true below.
			try {
				ResX.FX().buttonDown 				= createSound("buttondown.ogg");
				ResX.FX().reelStop1 				= createSound("slotlock.ogg");
				ResX.FX().normalWinner 				= createSound("normalwin.ogg");
				ResX.FX().multipleLineWin 			= createSound("multiplelinewin.ogg");
				ResX.FX().beepNoFunds 				= createSound("beepnofunds.ogg");
				ResX.FX().wheelSpinning				= createSound("wheelspinning.ogg");
				ResX.FX().achieved					= createSound("achieved.ogg");
				
				ResX.FX().backgroundMusic 			= createMusic("spacemusic.ogg");
				ResX.FX().backgroundMusicFunFair	= createMusic("funfair.ogg");
				ResX.FX().backgroundMusicCards1		= createMusic("cardgame1.ogg");
				ResX.FX().backgroundMusicCheevo		= createMusic("cheevo.ogg");
				
				// Looping is set only after all four tracks exist, since each setLooping needs a
				// created Music.
				ResX.FX().backgroundMusicCards1.setLooping(true);
				ResX.FX().backgroundMusicFunFair.setLooping(true);
				ResX.FX().backgroundMusicCheevo.setLooping(true);
				ResX.FX().backgroundMusic.setLooping(true);
				
			} catch (IOException e) {
				Log.e("", e.getMessage());
			}
			
			ResX.hasLoadedResources = true;
		}
	}
	
	/**
	 * Every effect is created at volume 0.3 through the engine's sound manager; an unreadable
	 * asset raises IOException to the caller.
	 */
	private Sound createSound(String name) throws IOException{
		Sound sound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, name);
		sound.setVolume(0.3f);
		return sound;
	}
	
	/**
	 * Every track is created at 0.2 on both left and right channels through the engine's music
	 * manager.
	 */
	private Music createMusic(String name) throws IOException {
		Music music = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, name);
		music.setVolume(0.2f, 0.2f);
		return music;
	}
	
	@Override
	public void onBackPressed() {
		// Scenes are destroyed before the assets they use, and super.onBackPressed then finishes
		// the activity.
		SceneManager.getManager().destroy();
		ResX.destroyAssets();
		super.onBackPressed();
	}


	
	/**
	 * Master volumes and the HUD are set up before setGameScreen, which then decides the scene
	 * returned by getCurrScene.
	 */
	private Scene loadScene() {
		// create HUD info
		Environment.instance().initAudioMasterVolume();
		Environment.instance().initMusicMasterVolume();
		Environment.instance().initialiseHud();
		SceneManager.getManager().setGameScreen();
	
		return SceneManager.getManager().getCurrScene();
	}

	@Override
	protected void onPause() {
		// If onPause runs before the music tracks exist, pauseMusic throws on a null track. The
		// empty catch discards that so super.onPause is always reached.
		try{
			pauseMusic();
		}
		catch(Exception ex) // not already created
		{}
		super.onPause();
		Log.d("MainActivity", "onPause");
	}

	/**
	 * Pauses only tracks that are playing, in a fixed order. An exception on one track stops the
	 * check for the tracks after it.
	 */
	private void pauseMusic() {
		if(ResX.FX().backgroundMusic.isPlaying())
			ResX.FX().backgroundMusic.pause();
		if(ResX.FX().backgroundMusicCards1.isPlaying())
			ResX.FX().backgroundMusicCards1.pause();
		if(ResX.FX().backgroundMusicCheevo.isPlaying())
			ResX.FX().backgroundMusicCheevo.pause();
		if(ResX.FX().backgroundMusicFunFair.isPlaying())
			ResX.FX().backgroundMusicFunFair.pause();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		Log.d("MainActivity", "onPauseGame");
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		Log.d("MainActivity", "onResume");
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		Log.d("MainActivity", "onResumeGame");
	}

	@Override
	public synchronized void onGameDestroyed() {
		// Clearing the flag makes the next onPopulateScene rebuild everything in ResX instead of
		// reusing what it already holds.
		Log.d("MainActivity", "onGameDestroyed - ResX.hasLoadedResources = false");
		ResX.hasLoadedResources = false;
		super.onGameDestroyed();
	}
	

}
