/*
 * Achievement screen overlay: a yellow overall counter, two centered message lines about one
 * selected achievement, and a back button. It implements IAchievementInfoHandler, so its owner
 * pushes totals and per-achievement updates in, while progress and achieved state are read from
 * Environment. init must run before any update, since it creates the text entities.
 */
package uk.me.toolazy.slots.gemstones.hud;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

import uk.me.toolazy.slots.gemstones.Environment;
import uk.me.toolazy.slots.gemstones.handlers.IAchievementInfoHandler;
import uk.me.toolazy.slots.gemstones.handlers.IHudEvent;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

public class AchievementHud extends BaseHud implements IAchievementInfoHandler {

    private Sprite backButton;
	private Text achievementCounters;
	private Text messageTextLine1;
	private Text messageTextLine2;

    public void init() 
    {
		achievementCounters = new Text(0, 0, ResX.Fonts().mLargeFont, "", "99/99".length(), activity.getVertexBufferObjectManager());
		achievementCounters.setColor(Color.YELLOW);
	    attachChild(achievementCounters);
	
		messageTextLine1 = makeTextLine(messageTextLine1);
		messageTextLine2 = makeTextLine(messageTextLine2);
		
        // Back acts on press, not release: it resets the camera offset, switches to the game
        // screen and starts game music.
        backButton = setUpSpriteButton(backButton, new IHudEvent() {

            @Override
            public void onButtonUpHudEvent() {
            	
            }

            @Override
            public void onButtonDownHudEvent() {
            	ResX.FX().buttonDown.play();
        		Environment.instance().resetCameraOffset();
            	SceneManager.getManager().setGameScreen();
            	Environment.instance().playGameMusic();
            }

            @Override
            public void onButtonTouchedHudEvent(float touchAreaLocalX, float touchAreaLocalY) {

            }
        }, ResX.Hud().hudTextureBack , 20, 690);
    }

	private Text makeTextLine(Text messageTextLine) 
	{
		Text textLine = new Text(0, 0, ResX.Fonts().mLargeFont, "", "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length(), activity.getVertexBufferObjectManager());
		textLine.setColor(Color.YELLOW);
	    attachChild(textLine);
		return textLine;
	}

	/**
	 * The second line clamps progress to the limit, so a counter of 12 against a limit of 10 reads
	 * You've Completed 10 of 10.
	 */
	@Override
	public void onUpdate(String message, Integer cheevoID) 
	{
		messageTextLine1.setText(message);
		positionMessageText(messageTextLine1, cheevoID, 740);
		
		int howMany = Environment.instance().howManyAreThere(cheevoID);
		int doneSoFar = Environment.instance().howManyHaveBeenAchieved(cheevoID);
		if (doneSoFar > howMany) doneSoFar = howMany;
		
		String m = "You've Completed " + doneSoFar + " of " + howMany;
		messageTextLine2.setText(m);
		positionMessageText(messageTextLine2, cheevoID, 765);
	}

	/**
	 * Centers after the text is set, because the width depends on it: a 200-pixel line on a
	 * 480-pixel screen lands at x 140. Achieved entries show yellow, others grey.
	 */
	private void positionMessageText(Text messageText, Integer cheevoId, int yPos) 
	{
		float posX = (Environment.instance().getWidth() / 2) - (messageText.getWidth() / 2);
		messageText.setPosition(posX, yPos);
		if (Environment.instance().hasAchieved(cheevoId))
		{
			messageText.setColor(Color.YELLOW);
		}
		else
		{
			messageText.setColor(new Color(0.7f, 0.7f, 0.7f));
		}
	}

	/**
	 * Centered on screen at y 705 in the same way.
	 */
	@Override
	public void onUpdateCounters(int cheevoTotal, int cheevoAchieved) 
	{
		achievementCounters.setText(cheevoAchieved + " / " + cheevoTotal);
		float posX = (Environment.instance().getWidth() / 2) - (achievementCounters.getWidth() / 2);
		achievementCounters.setPosition(posX, 705);
	}
}
