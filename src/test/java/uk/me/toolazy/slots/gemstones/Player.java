package uk.me.toolazy.slots.gemstones;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

/* Plays the game as a player would: launches MainActivity, taps the screen where the game draws, lets the engine run. */
public class Player {

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private Player(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/* As in a new process: the game's static state starts empty. */
	public static Player launchNewProcess() {
		set(Environment.class, "instanceEnvironment", null);
		set(SceneManager.class, "sm", null);
		ResX.hasLoadedResources = false;
		return launch();
	}

	/* Launches MainActivity in the same process. */
	public static Player launch() {
		// setup drives the activity to resumed; 0.1 seconds lets the first frames run.
		Player player = new Player(Robolectric.buildActivity(MainActivity.class).setup());
		player.play(0.1);
		return player;
	}

	/* A finger down and up at (x, y) of the 480x800 game screen. */
	public void tap(float x, float y) {
		View view = get(activity, "mRenderSurfaceView");
		// Scales from the 480x800 game screen to view pixels: on a 960x1600 view, (204, 456)
		// becomes (408, 912).
		float viewX = x * view.getWidth() / 480f;
		float viewY = y * view.getHeight() / 800f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, viewX, viewY, 0));
		// Runs the queued main-thread work so the tap's effects are visible on return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* Lets the engine's frames and timers run for that long. */
	public void play(double seconds) {
		// Milliseconds are truncated: 0.1 gives 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/* The engine's current scene. */
	public Object scene() {
		return get(activity.getEngine(), "mScene");
	}

	public static String text(Object owner, String textField) {
		return text(get(owner, textField));
	}

	public static String text(Object text) {
		return get(text, "mText").toString();
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			// The lookup walks superclasses, so inherited engine fields such as mParent are found.
			return (T) field(owner.getClass(), name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			// A Class owner means a static field, which is set with a null receiver.
			field(owner instanceof Class ? (Class<?>) owner : owner.getClass(), name).set(owner instanceof Class ? null : owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// An AssertionError, so a renamed field fails the test.
		throw new AssertionError("no field " + name + " in " + type);
	}
}
