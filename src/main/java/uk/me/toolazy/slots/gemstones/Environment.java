/*
 * Holds the game's shared state behind a lazily created singleton: the persisted game object with
 * coins and achievements, bet settings, fixed camera and reel sizes, the HUDs and audio state.
 * Balance, bet and win changes go through the private update methods to the console handler, and
 * balance and achievement changes are saved each time. Construction loads or creates the save
 * through the main activity's shared instance. initCamera must run before initialiseHud, and
 * initialiseHud before any bet, payout or balance call, since those report to the handler it sets.
 */
package uk.me.toolazy.slots.gemstones;

import android.util.Log;

import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;

import uk.me.toolazy.slots.gemstones.datastore.AchievementObject;
import uk.me.toolazy.slots.gemstones.datastore.GameObject;
import uk.me.toolazy.slots.gemstones.datastore.GameStore;
import uk.me.toolazy.slots.gemstones.handlers.IAchievementsEvents;
import uk.me.toolazy.slots.gemstones.handlers.IConsoleHandler;
import uk.me.toolazy.slots.gemstones.hud.AchievementHud;
import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.resources.ResX;

public class Environment {

	
	public ZoomCamera camera;

	private HUD noHUD;
	private ConsoleHud consoleHud;
	private AchievementHud achievementHud;

	private IConsoleHandler consoleEvents;
	
	private GameObject gameObject;
	
	private static Environment instanceEnvironment = null;
	
	public Boolean isDebug()
	{
		return BuildConfig.DEBUG;
	}
	
	public Environment()
	{
		initDataStore();
	}

	private int getBalance()
	{
		return this.gameObject.coins;
	}
	
	private void setBalance(int balance)
	{
		this.gameObject.coins = balance;
	}
	
	
	public static Environment instance()
	{
		// Built on the first call; every later call returns that same object.
		if (instanceEnvironment == null)
			instanceEnvironment = new Environment();
		
		return instanceEnvironment;
		
	}

	public void registerAchievementEvents(IAchievementsEvents achievementEvents)
	{
		this.gameObject.registerAchievementEvents(achievementEvents);
	}
	
	/**
	 * Balance given to a new or reset save.
	 */
	private int startingBalance = 1000000;
	private int betAmount = 500;
	
	/**
	 * Bet-per-line steps; betIncrementIndex picks one and starts at 5, matching the initial
	 * betAmount of 500.
	 */
	private int[] betIncrement = new int[] {10,20,50,100,250,500,1250,2500};
	
	
	private int betIncrementIndex = 5;
	/**
	 * The total stake is betAmount times betLines: 500 * 20 = 10,000 coins per spin at the start.
	 */
	private int betLines = 20;
	private int lastWinAmount = 0;
	private int bigWinThreshold = 100000;
	private float FRAMESPERSECOND = 40;
	
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 800;

	private int SLOTWINDOW_HEIGHT = 240;
	private int SLOTWINDOW_WIDTH = 428;
	private int REEL_HEIGHT = 80;
	private int REEL_WIDTH = 80;
	private int REEL_SPACER = 7;

	private int REEL_OFFSETX = 26;
	private int REEL_OFFSETY = 135; 
	
	public int getLastWinAmount(){
		return this.lastWinAmount;
	}
	
	public int getBigWinThreshold(){
		return this.bigWinThreshold;
	}
	
	public float getFramesPerSecond(){
		return this.FRAMESPERSECOND;
	}
	
	private int displayWidth;
	private int displayHeight;
	
	public Boolean isUK()
	{
		return LocationUtils.isUK(getLocale());
	}
	
	public Boolean isEurope()
	{
		return LocationUtils.isEurope(getLocale());
	}	
	
	public Boolean isROW()
	{
		return LocationUtils.isROW(getLocale());
	}	
	
	private String getLocale()
	{
		// Country code from the activity's current configuration, not from the device's position;
		// LocationUtils decides the region.
		return MainActivity.getSharedInstance().getResources().getConfiguration().locale.getCountry();
	}
	
	public String gettrackingURL()
	{
		// Debug builds get a test page; release builds get the fixed advert link.
		if (isDebug())
		{
			return "http://www.google.com";
		}
		else
		{
			return "http://ads.leovegas.com/redirect.aspx?pid=YOUR_PARTNER_ID&bid=YOUR_BANNER_ID";
		}	
	}
	
	public final ConsoleHud getConsoleHud(){
		return this.consoleHud;
	}
	
	public final AchievementHud getAchievementHud(){
		return this.achievementHud;
	}
	
	public void showConsoleHud()
	{
		// Swaps the camera's HUD rather than only toggling visibility, so only one HUD is drawn at
		// a time.
		this.camera.setHUD(instance().consoleHud);
		this.camera.getHUD().setVisible(true);
	}

	public void showAchievementHud()
	{
		this.camera.setHUD(instance().achievementHud);
		this.camera.getHUD().setVisible(true);
	}
	
	public void hideHuds()
	{
		// Hides the current HUD, then installs the empty noHUD; needs initialiseHud to have
		// created noHUD.
		this.camera.getHUD().setVisible(false);
		this.camera.setHUD(this.noHUD);
	}
	
	public void initCamera(){
		this.camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	}

	public void initialiseHud()
	{
		noHUD = new HUD();
		
		consoleHud = new ConsoleHud();
		// The console HUD doubles as the handler for every balance, bet, win and message update
		// below.
		consoleEvents = consoleHud;
		
		this.consoleHud.init();
		
		// The console HUD is shown at start; the achievement HUD is built but waits for
		// showAchievementHud.
		this.camera.setHUD(instance().consoleHud);
		
		achievementHud = new AchievementHud();
		this.achievementHud.init();

		// Pushes the loaded balance, a -2 win value and the starting total bet to the console;
		// updateBalance also saves.
		updateBalance();
		updateWinAmount(-2);
		updateTotalBet();
	}
	
	private void initDataStore()
	{
		// Debug builds overwrite any existing save on every launch with a fresh object marked
		// complete and the starting balance.
		if (this.isDebug()){
			this.gameObject = new GameObject();
			this.gameObject.initialise();
			this.gameObject.setCompletedCheat();
		    this.gameObject.coins = this.startingBalance;
		    GameStore.store(MainActivity.getSharedInstance(), this.gameObject);
		    return;
		}
		
		// check store exists
		if(!GameStore.storeExists(MainActivity.getSharedInstance())){
			this.gameObject = new GameObject();
			this.gameObject.initialise();
			this.gameObject.coins = this.startingBalance;
		    GameStore.store(MainActivity.getSharedInstance(), this.gameObject);
		}
		else{
			this.gameObject = GameStore.retrieve(MainActivity.getSharedInstance());
		}
	}
	

	public void resetAll()
	{
	    this.gameObject = new GameObject();
	    this.gameObject.initialise(true);
	    this.gameObject.coins = this.startingBalance;
	    GameStore.store(MainActivity.getSharedInstance(), this.gameObject);
		

		// Listeners were held by the discarded object, so the console HUD is registered again on
		// the new one.
		this.registerAchievementEvents(this.getConsoleHud());
		
		updateBalance();
	}
	
	private void persist()
	{
		// Save failures are logged rather than thrown, so a spin or payout still completes in
		// memory.
		try {
			GameStore.store(MainActivity.getSharedInstance(), this.gameObject);
		} catch (Exception ex) {
			Log.e("", "Could not save the game", ex);
		}
	}
	
	public void resetBalance()
	{
		setBalance(startingBalance);
		updateBalance();
	}
	
	public int getBetAmount(){
		return betAmount;
	}
	
	public int getBetLines(){
		return betLines;
	}
	
	/**
	 * Deducts any amount: with a balance of 300, placeBet(500) gives -200, returns false and
	 * changes nothing, not even the message.
	 */
	public Boolean placeBet(int amount)
	{
		Boolean result;
		
		int newBalance = getBalance() - amount;
		
		if (newBalance >= 0)
		{
			setBalance(getBalance() - amount);
			updateBalance();
			updateMessage("Good Luck");
			
			Log.d("", "placebet " + amount);
			
			result = true;
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	public boolean placeBet()
	{
		// get the total bet, and take it off of the user`s total.

		boolean result;
		
		// Charges the stake for all lines: 1,000,000 - 500 * 20 = 990,000. A balance exactly equal
		// to the stake is allowed and leaves 0.
		int newBalance = getBalance() - (betAmount * betLines);
		
		if (newBalance >= 0)
		{
			setBalance(getBalance() - (betAmount * betLines));
			updateBalance();
			updateMessage("Good Luck");
			result = true;
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	public boolean increaseBet()
	{
		// Steps up one notch and clamps at the last index, so at 2500 further calls keep 2500;
		// returns true once at the top.
		betIncrementIndex++;
		
		if (betIncrementIndex > betIncrement.length -1)
			betIncrementIndex = betIncrement.length -1;
		
		betAmount = betIncrement[betIncrementIndex];
		updateTotalBet();
		
		if (betIncrementIndex == betIncrement.length -1)
			return true;
		else 
			return false;
	}
	
	public Boolean decreaseBet()
	{
		// Mirrors increaseBet: clamps at index 0, which is 10 per line, and returns true there.
		betIncrementIndex--;
		
		if (betIncrementIndex < 0)
			betIncrementIndex = 0;
		
		betAmount = betIncrement[betIncrementIndex];
		updateTotalBet();

		if (betIncrementIndex == 0)
			return true;
		else 
			return false;
	}
	
	
	public void resetWinAmount()
	{
		updateWinAmount(-1);
	}	
	
	/**
	 * Credits and saves first, then records achievements: a win above 100,000 counts toward both
	 * bigwin and winner, any positive win toward winner, and zero only updates the display.
	 */
	public void payout(int winAmount)
	{
		
		Log.d("", "payout " + winAmount);
		
		setBalance(getBalance() + winAmount);
		updateBalance();
		
		updateWinAmount(winAmount);
		
		if (winAmount > instance().getBigWinThreshold())
		{
			instance().contributeToAchievment("bigwin");
		}

		if (winAmount > 0)
		{
			instance().contributeToAchievment("winner");
		}
		
	}
	
	private void updateMessage(String message)
	{
		consoleEvents.messageUpdated(message);
	}
	
	private void updateBalance()
	{
		
		consoleEvents.balanceUpdated(getBalance());
		
		persist();
	}
	
	private void updateWinAmount(int winAmount) {
		lastWinAmount = winAmount;
		consoleEvents.win(winAmount);
	}
	
	private void updateTotalBet() {
		consoleEvents.totalBetUpdated(betAmount * betLines);
	}
	
	public void setDisplay(int width, int height)
	{
		this.displayWidth = width;
		this.displayHeight = height;
	}
	
	public int getDisplayWidth()
	{
		return this.displayWidth;
	}
	
	public int getDisplayHeight()
	{
		return this.displayHeight;
	}
	
	/**
	 * Display pixels per camera unit: a display 1080 wide gives 1080 / 480 = 2.25. Returns 0 until
	 * setDisplay has been called.
	 */
	public float getScreenRatioX(){
		return (float) getDisplayWidth()/getWidth();
	}

	public float getScreenRatioY(){
		return (float) getDisplayHeight()/getHeight();
	}
	
	public final Camera getCamera() {
		return this.camera;
	}

	
	
	public void resetCameraOffset()
	{
		this.camera.setCenter(getWidth() / 2, getHeight() / 2);	
	}
	
	public List<AchievementObject> getAchievements() {
		return gameObject.achievements;
	}
	
	public int getWidth(){
		return this.CAMERA_WIDTH;
	}
	
	public int getHeight(){
		return this.CAMERA_HEIGHT;
	}
	
	public int getSlotWindowHeight(){
		return this.SLOTWINDOW_HEIGHT;
	}	

	public int getSlotWindowWidth(){
		return this.SLOTWINDOW_WIDTH;
	}	
	
	public int getReelHeight(){
		return this.REEL_HEIGHT;
	}
	
	public int getReelWidth(){
		return this.REEL_WIDTH;
	}
	
	public int getReelSpacer(){
		return this.REEL_SPACER;
	}
	
	public int getReelOffsetX(){
		return this.REEL_OFFSETX;
	}

	public int getReelOffsetY(){
		return this.REEL_OFFSETY;
	}
	
	public Boolean getAudioMute(){
		return this.audioMuted;
	}
	
	public Boolean getMusicMute(){
		return this.musicMuted;
	}
	
	public void initAudioMasterVolume(){
		// Captures the level that unmuting restores; if this hasn't run, the field keeps its
		// default of 0, so unmuting stays silent.
		this.masterSoundVolume = MainActivity.getSharedInstance().getSoundManager().getMasterVolume();
	}

	public void initMusicMasterVolume(){
		this.masterMusicVolume = MainActivity.getSharedInstance().getMusicManager().getMasterVolume();
	}
	
	
	private float masterSoundVolume;
	private float masterMusicVolume;
	private Boolean audioMuted = false;
	private Boolean musicMuted = false;
	
	public void toggleAudioMute(){
		this.audioMuted = ! this.audioMuted;
		
		if (this.audioMuted){
			MainActivity.getSharedInstance().getSoundManager().setMasterVolume(0.0f);
		}else{
			MainActivity.getSharedInstance().getSoundManager().setMasterVolume(this.masterSoundVolume);
		}
	}
	
	public void toggleMusicMute(){
		this.musicMuted = ! this.musicMuted;
	
		// Same scheme for music, restoring the level from initMusicMasterVolume.
		if (this.musicMuted){
			MainActivity.getSharedInstance().getMusicManager().setMasterVolume(0.0f);
		}else{
			MainActivity.getSharedInstance().getMusicManager().setMasterVolume(this.masterMusicVolume);
		}
	}
	
	public void checkIsComplete()
	{
		// Shows the all-completed display on every call while all achievements are done, not only
		// the first time.
		if (instance().hasCompletedAllAchievements())
			instance().getConsoleHud().showAllCompleted();
	}	
	
	
	
	public Boolean hasCompletedAllAchievements()
	{
		return gameObject.hasCompletedAllAchievements();
	}

	public void contributeToAchievment(String achievementName){
		gameObject.contributeToAchievment(achievementName);

		persist();
	}
	
	public void contributeToAchievment(List<String> names) {
		// A null or empty list does nothing; each name is contributed and saved separately, so
		// three names mean three writes.
		if (names == null || names.size() == 0)
			return;

		for (String name : names) {
			contributeToAchievment(name);
		}
	}
	
	public int howManyHaveBeenAchieved(int id)
	{
		return gameObject.howManyHaveBeenAchieved(id);
	}
	
	public int howManyAreThere(int id) {
		return gameObject.howManyAreThere(id);
	}
	
	public Boolean hasAchieved(int index)
	{
		return gameObject.hasAchieved(index);
	}

	/**
	 * Not saved here; it reaches the store with the next balance or achievement save.
	 */
	public void insertCardHistory(Integer redBlack)
	{
		gameObject.addCardHistory(redBlack);
	}
	
	public List<Integer> getCardHistory(){
		return gameObject.getCardHistory();
	}
	
	
	public void playGameMusic()
	{
		// The side-track methods below pause only the main track, so this is the method that
		// pauses a playing side track.
		if (ResX.FX().backgroundMusicFunFair.isPlaying())
			ResX.FX().backgroundMusicFunFair.pause();

		if (ResX.FX().backgroundMusicCards1.isPlaying())
			ResX.FX().backgroundMusicCards1.pause();

		if (ResX.FX().backgroundMusicCheevo.isPlaying())
			ResX.FX().backgroundMusicCheevo.pause();
		
		ResX.FX().backgroundMusic.play();
	}

	public Boolean isGameMusicPlaying()
	{
		return ResX.FX().backgroundMusic.isPlaying();
	}

	public void playSpinTheWheelMusic()
	{
		if (ResX.FX().backgroundMusic.isPlaying())
			ResX.FX().backgroundMusic.pause();
		
		ResX.FX().backgroundMusicFunFair.play();
	}
	
	public void playCardGameMusic()
	{
		if (ResX.FX().backgroundMusic.isPlaying())
			ResX.FX().backgroundMusic.pause();
		
		ResX.FX().backgroundMusicCards1.play();
	}	

	public void playAchievementMusic()
	{
		if (ResX.FX().backgroundMusic.isPlaying())
			ResX.FX().backgroundMusic.pause();
		
		ResX.FX().backgroundMusicCheevo.play();
	}	
}
