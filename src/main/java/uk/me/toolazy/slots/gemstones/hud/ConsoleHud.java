/*
 * Main game console overlay: animated coins, balance, total bet and a centered message line,
 * twenty pay-line sprites over the reels, and a button to the achievements screen. It receives
 * console updates, reel events and achievement notifications through the interfaces it implements.
 * It registers itself with Environment for the achievement notifications when constructed. init
 * builds every entity and must run before any handler call, since those handlers write to the
 * texts and the pay-line map it fills.
 */
package uk.me.toolazy.slots.gemstones.hud;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.MainActivity;
import uk.me.toolazy.slots.gemstones.PayLineDirectionAndAmounts;
import uk.me.toolazy.slots.gemstones.R;
import uk.me.toolazy.slots.gemstones.handlers.IAchievementsEvents;
import uk.me.toolazy.slots.gemstones.handlers.IConsoleHandler;
import uk.me.toolazy.slots.gemstones.handlers.IHudEvent;
import uk.me.toolazy.slots.gemstones.handlers.IReelsHandler;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.AchievementPopup;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

public class ConsoleHud extends BaseHud implements IConsoleHandler, IReelsHandler, IAchievementsEvents {

	private Sprite achievmentsButton;
	private Text balance;
	private Text message;
	private Text totalBet;
	private AnimatedSprite coin1;
	private AnimatedSprite coin2;
	private HashMap<String, Sprite> paylinesMap = new HashMap<String, Sprite>();
	private AchievementPopup achievementPopup;

	private MainActivity getActivity()
	{
		return MainActivity.getSharedInstance();
	}
	
	/**
	 * Registering here routes Environment's achievement notifications to onAchievement.
	 */
	public ConsoleHud()
	{
		achievementPopup = new AchievementPopup(this);
		Environment.instance().registerAchievementEvents(this);
	}

	/**
	 * Groups digits in threes with no decimals, e.g. 1234567 becomes 1,234,567 and 0 stays 0.
	 */
	private String getAsString(int amount)
	{
		NumberFormat dc = new DecimalFormat("#,###,##0");
		return dc.format((float)amount);
	}
	
	public void init(){
		loadCoins();
		loadText();
		loadPaylines();
		loadAchievementsButton();
	}

	private void loadCoins() 
	{
		loadCoin(100f, 100f, coin1, 5000);
		loadCoin(340f, 100f, coin2, 5500);
	}

	/**
	 * Ten frames, nine of 100 ms with the eighth held for delay, so the two coins loop every 5900
	 * and 6400 ms.
	 */
	private void loadCoin(float x, float y, AnimatedSprite sprite, long delay) 
	{
		AnimatedSprite sprite1 = new AnimatedSprite(x, y, ResX.Tiled().coinTexture, getActivity().getVertexBufferObjectManager());
		sprite1.animate(new long[] { 100,100,100,100,100,100,100,delay,100,100 });
		attachChild(sprite1);
	}

	private void loadAchievementsButton() {
		achievmentsButton = setUpSpriteButton(achievmentsButton, new IHudEvent() {

            @Override
            public void onButtonUpHudEvent() {

            }

            @Override
            public void onButtonDownHudEvent() {
            	ResX.FX().buttonDown.play();
            	SceneManager.getManager().setAchievementScreen();
            	Environment.instance().playAchievementMusic();
            }

            @Override
            public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {

            }

        }, ResX.Hud().hudTextureAchievments , 10, 500);
	}

	/**
	 * Each text's character capacity is set from the length of a sample string; all start at y 97,
	 * and message is later moved by alignText.
	 */
	private void loadText() {
		balance = new Text(33, 97, ResX.Fonts().mLargeFont, 
				getAsString(0), "Coins: 99,999,999".length(), getActivity().getVertexBufferObjectManager());
		attachChild(balance);
		
		totalBet = new Text(293, 97, ResX.Fonts().mLargeFont, 
				getAsString(0), "Total Bet: 9999".length(), getActivity().getVertexBufferObjectManager());
		attachChild(totalBet);
		
		message = new Text(268, 97, ResX.Fonts().mLargeFont, 
				getAsString(0), "Total Bet: £9999.99".length(), getActivity().getVertexBufferObjectManager());
		attachChild(message);
		
		// Runs after message is created just above, since messageUpdated writes to it.
		messageUpdated("Press Spin to Play");
	}

	@Override
    public void messageUpdated(String string) {
        message.setText(string);
        alignText(message);
    }

    @Override
    public void messageUpdated(String string, int amount) {
    	String t = string + getAsString(amount);
        message.setText(t);
        alignText(message);
    }

    /**
     * Centers the message within a 427-pixel band starting at x 26, at y 386: a 227-pixel text
     * gives (427 - 227) / 2 = 100, so x 126.
     */
    private void alignText(Text text) 
    {
    	float x = text.getWidth();          // width in pixels
    	float r = (427f - x);
    	float s = r / 2.0f;
        message.setPosition(26f + s, 386);
	}

	@Override
    public void balanceUpdated(int coinsLeft) {
        balance.setText("Coins:     " + getAsString(coinsLeft));
    }

    /**
     * Values above zero announce the win, -1 wishes luck, -2 prompts to spin, and zero or any
     * other negative shows Play Again.
     */
    @Override
    public void win(int amount) {
    	if (amount > 0) {
    		messageUpdated("You Win " + getAsString(amount) + " coins!");
    	} 
    	else if (amount == -1)
    	{
    		messageUpdated("Good Luck");
    	} else if (amount == -2) {
    		messageUpdated("Press Spin to Play");
    	} else {
    		messageUpdated("Play Again");
    	}
    }

    @Override
    public void totalBetUpdated(int totalBet) {
        this.totalBet.setText("Bet:     " + getAsString(totalBet));
    }

	@Override
	public void startSpin() 
	{
		hidePayLines();
	}

	/**
	 * Hides all twenty by key; requires loadPaylines to have filled the map.
	 */
	private void hidePayLines() 
	{
		for (int i = 0; i < 20; i++)
		{
			String name = "payline" + Integer.toString(i);
			Sprite c = paylinesMap.get(name);
			c.setVisible(false);
		}
	}

	/**
	 * Each sprite's texture is looked up by the same payline0 to payline19 names used as map keys,
	 * placed at the reel offset and hidden.
	 */
	private void loadPaylines() 
	{
		for (int i = 0; i < 20; i++)
		{
			String name = "payline" + Integer.toString(i);
			TextureRegion t = ResX.GameResources().getResourceTextureRegion(name);
			Sprite payline = new Sprite(Environment.instance().getReelOffsetX(), Environment.instance().getReelOffsetY(),
					t, getActivity().getVertexBufferObjectManager());

			payline.setVisible(false);
			attachChild(payline);
			paylinesMap.put(name, payline);
		}
	}

	
	/**
	 * paylineDirection must be 0 to 19 to match a key; lines shown stay visible together until
	 * startSpin hides them all.
	 */
	@Override
	public void showPayLine(PayLineDirectionAndAmounts pda) 
	{
		String name = "payline" + Integer.toString(pda.paylineDirection);
		Sprite c = paylinesMap.get(name);
		c.setVisible(true);
		
	}

	/**
	 * Shows the popup first, then asks Environment to check whether every achievement is now done.
	 */
	@Override
	public void onAchievement(String achievementAsset, String name, String description1, String description2) 
	{
		achievementPopup.doAchieve(achievementAsset, name, description1, description2);
		Environment.instance().checkIsComplete(); 
	}

	/**
	 * Toasts must be built on the UI thread, hence runOnUiThread; resetAll also runs there after
	 * the toast is shown. The casts rely on the default toast view being a LinearLayout whose
	 * first child is its TextView.
	 */
	public void showAllCompleted() 
	{
		final MainActivity activity = getActivity();
		activity.runOnUiThread(new Runnable() {
		    @Override
		    public void run()
		    {
		    	Toast toast = Toast.makeText(activity,  R.string.game_complete, Toast.LENGTH_LONG);
		    	toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
		    	LinearLayout toastLayout = (LinearLayout) toast.getView();
		    	TextView toastTV = (TextView) toastLayout.getChildAt(0);
		    	toastTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		    	toastTV.setTextSize(30);
		    	toast.show();
		    	Environment.instance().resetAll();
		    }
		});
		
	}
}
