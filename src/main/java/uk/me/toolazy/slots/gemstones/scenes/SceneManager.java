/*
 * Holds a lazily created single instance that owns the game, achievement, spin-the-wheel and
 * card-game scenes. Its screen methods set the engine's scene, show or hide the right HUD and
 * record the current scene. Calling destroy tears the scenes down and drops the instance, so the
 * next getManager call builds a fresh set.
 */
package uk.me.toolazy.slots.gemstones.scenes;

import android.util.Log;

import org.andengine.entity.scene.Scene;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.MainActivity;

public class SceneManager
{
	private static SceneManager sm = null;
	/**
	 * Field initialisers build all four scenes when the instance is created; GameScene's
	 * constructor uses the activity, so getManager checks for it first.
	 */
	private GameScene gameScene = new GameScene();
	private AchievementScene mAchievmentScene = new AchievementScene();
	private SpinTheWheelScene mSpinTheWheelScene = new SpinTheWheelScene();
	private CardGameScene mCardGameScene = new CardGameScene();
	
	private Scene currScene;
	
	private MainActivity getActivity()
	{
		return MainActivity.getSharedInstance();
	}
	
	private SceneManager()
	{
	}
	

	public static SceneManager getManager()
	{	
		if (MainActivity.getSharedInstance() == null) throw new IllegalStateException("You must first initialize scenemanager class");
		if (sm == null)
		{
			sm = new SceneManager();
		}
		return sm;
	}
	
	/**
	 * This only logs; the manager is actually created on the first getManager call.
	 */
	public static void  init(MainActivity activity)
	{
		Log.d("SceneManager","init");
	}
	

	private void destroySceneManager()
	{
		sm = null;
	}

	public void destroy() 
	{
		destroyScene(gameScene);
		destroyScene(mAchievmentScene);
		destroyScene(mSpinTheWheelScene);
		destroyScene(mCardGameScene);		
		destroySceneManager();
	}
	
	private void destroyScene(Scene scene)
	{		
		// The child scene, such as the game's choose-game overlay, is cleared before the scene is
		// detached.
		scene.clearChildScene();
		scene.detachSelf();
	}
	


	public void setGameScreen()
	{
		getActivity().getEngine().setScene(gameScene);
		Environment.instance().showConsoleHud();
		setCurrentScene(gameScene);
		// The completion check runs only after the game scene is current again.
		Environment.instance().checkIsComplete();
	}
	
	public void setAchievementScreen()
	{
		// The HUD is shown before the scene switch; the items are reset on every visit.
		Environment.instance().showAchievementHud();
		getActivity().getEngine().setScene(mAchievmentScene);
		mAchievmentScene.resetAchievementItems();
		setCurrentScene(mAchievmentScene);
	}

	public void setSpinTheWheelScreen() 
	{
		getActivity().getEngine().setScene(mSpinTheWheelScene);
		Environment.instance().hideHuds();
		setCurrentScene(mSpinTheWheelScene);
	}
	
	public void setCardGameScreen() 
	{
		getActivity().getEngine().setScene(mCardGameScene);
		Environment.instance().hideHuds();
		setCurrentScene(mCardGameScene);
	}


	public Scene getCurrScene() {
		return currScene;
	}
	
	private void setCurrentScene(Scene scene) {
		currScene = scene;
	}


	public GameScene getGameScene() {
		return gameScene;
	}


	public void hideChildSlotMachineScene() {
		gameScene.clearChildScene();
		
	}
}
