package com.cyterex.bolidracing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cyterex.bolidracing.device.DeviceGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * The host: starts AndroidLauncher in Robolectric with the device's stand-ins and drives its
 * frames as the GL thread would, about 60 a second, printing the name of each screen the game shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHost {
	private static final GL10 gl10 = DeviceGL.gl10();
	private static AndroidGraphics graphics;
	private static ActivityController<AndroidLauncher> controller;
	private static Screen shown;

	/**
	 * The start command: mvn -q test -Dtest=DeviceHost [-Dseconds=N]
	 */
	@Test
	public void start() {
		launch(1920, 1080);
		run(Float.parseFloat(System.getProperty("seconds", "8")));
	}

	/**
	 * Creates the activity and its surface; the first frame creates and sizes the game.
	 */
	public static AndroidLauncher launch(int width, int height) {
		// The device plays any music file for a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(DeviceGL.gl20());
		graphics.onSurfaceChanged(gl10, width, height);
		shown = null;
		frame();
		return controller.get();
	}

	public static ActivityController<AndroidLauncher> controller() {
		return controller;
	}

	/**
	 * Stores that the sign-in prompt was shown, as a launch after the first one finds it.
	 */
	public static void promptShown() {
		RuntimeEnvironment.getApplication().getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit()
				.putBoolean("SIGN_IN_PROMPT", true).commit();
	}

	public static BolidGame game() {
		return (BolidGame) Gdx.app.getApplicationListener();
	}

	/**
	 * One frame: the UI thread's pending work, then the GL thread's frame.
	 */
	public static void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		graphics.onDrawFrame(gl10);
		Screen screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
		if (screen != shown) {
			shown = screen;
			System.out.println(screen.getClass().getSimpleName());
		}
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs frames until the condition holds; fails after the given seconds.
	 */
	public static void until(BooleanSupplier condition, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached in " + seconds + " s");
			}
			frame();
		}
	}

	/**
	 * Runs frames until the game shows a screen of the given type.
	 */
	public static <T extends Screen> T screen(Class<T> type) {
		until(() -> type.isInstance(game().getScreen()), 10);
		return type.cast(game().getScreen());
	}

	/**
	 * The window changes shape.
	 */
	public static void resize(int width, int height) {
		graphics.onSurfaceChanged(gl10, width, height);
	}

	public static void run(float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/**
	 * The middle of an actor in screen pixels.
	 */
	public static Vector2 onScreen(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/**
	 * Touches the middle of an actor through the app's view and lets the game see it.
	 */
	public static void tap(Actor actor) {
		touch(onScreen(actor));
	}

	/**
	 * Touches a point of the stage.
	 */
	public static void tap(Stage stage, float x, float y) {
		touch(stage.stageToScreenCoordinates(new Vector2(x, y)));
	}

	private static void touch(Vector2 point) {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
		frame();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
		frame();
	}

	/**
	 * The actor under the group that has a listener of the given type.
	 */
	public static Actor withListener(Group group, Class<?> type) {
		for (Actor actor : group.getChildren()) {
			for (EventListener listener : actor.getListeners()) {
				if (type.isInstance(listener)) {
					return actor;
				}
			}
			if (actor instanceof Group) {
				Actor found = withListener((Group) actor, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The label on the stage that shows the given text, or null.
	 */
	public static Label label(Stage stage, String text) {
		for (Actor actor : stage.getActors()) {
			if (actor instanceof Label && ((Label) actor).textEquals(text)) {
				return (Label) actor;
			}
		}
		return null;
	}

	/**
	 * Presses and releases a key through the app's view.
	 */
	public static void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
