/*
 * Animates screen changes. prepareTransition renders the current screen and the target screen each
 * into its own off-screen frame buffer, wraps both captures as images, and makes itself the active
 * screen. show builds a new stage and gives the images fade or slide actions chosen by transition
 * type. render advances and draws that stage, and a final run action hands the game to the target
 * screen. The two buffers are reused between transitions and remade only when the window size
 * changes.
 */
package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.menu.BaseScreen;

public class ScreensManager extends BaseScreen {

	/**
	 * Used as the log tag for every message this class writes.
	 */
	public static final String TAG = ScreensManager.class.getName();

	/**
	 * Created anew in each show and holds the two capture images for one transition.
	 */
	private Stage stage;

	private int transitionType;
	/**
	 * Read from the game in prepareTransition and used only to capture the screen being left.
	 */
	private Screen previousScreen; 
	/**
	 * Package-private so the switch runnables can read the target when the animation ends.
	 */
	Screen nextScreen;
	private Image oldScreenImage, newScreenImage;
	
	/**
	 * The window size in pixels, refreshed in each prepareTransition; the slides use it for their
	 * start offsets.
	 */
	private int screenWidth = Gdx.graphics.getWidth(), 
			   screenHeight = Gdx.graphics.getHeight();
	/**
	 * Both buffers are sized from the window size at construction, and made again when a
	 * transition finds the window resized; RGB565 has no alpha, so each capture is opaque.
	 */
	private FrameBuffer oldFrameBuffer = new FrameBuffer(Pixmap.Format.RGB565, screenWidth, screenHeight, false),
	newFrameBuffer = new FrameBuffer(Pixmap.Format.RGB565, screenWidth, screenHeight, false);
	
	public ScreensManager(BolidGame game) {
		super(game);
	}

	/**
	 * Captures the current and the next screen off-screen and then
	 * switches to this manager to animate between the two captures
	 */
	public final void prepareTransition(int transitionType, Screen nextScreen) {

		Gdx.app.log(TAG, "ScreensManager pre-initialization started...");

		screenWidth = Gdx.graphics.getWidth(); 
		screenHeight = Gdx.graphics.getHeight();
		// If the window changed size since the buffers were made, both are freed and remade. Going
		// from 800x480 to 1280x720 remakes them, while the same size reuses them.
		if (oldFrameBuffer.getWidth() != screenWidth || oldFrameBuffer.getHeight() != screenHeight) {
			oldFrameBuffer.dispose();
			newFrameBuffer.dispose();
			oldFrameBuffer = new FrameBuffer(Pixmap.Format.RGB565, screenWidth, screenHeight, false);
			newFrameBuffer = new FrameBuffer(Pixmap.Format.RGB565, screenWidth, screenHeight, false);
		}

		this.transitionType = transitionType;
		// Read before setScreen(this), so this is the screen being left.
		this.previousScreen = game.getScreen();
		this.nextScreen = nextScreen;
		
		Gdx.app.log(TAG, "Capturing " + previousScreen.getClass().getSimpleName() + " started...");
		// Rendering between begin and end draws into the buffer instead of the window.
		oldFrameBuffer.begin();
		previousScreen.render(Gdx.graphics.getDeltaTime());
		oldFrameBuffer.end();
		Gdx.app.log(TAG, "Capturing " + previousScreen.getClass().getSimpleName() + " complete");
		TextureRegion textureRegion = new TextureRegion(oldFrameBuffer.getColorBufferTexture());
		// Frame buffer textures come out upside down relative to scene2d drawing, so each region
		// is flipped vertically.
		textureRegion.flip(false, true);
		oldScreenImage = new Image(textureRegion);
		
		Gdx.app.log(TAG, "Capturing " + nextScreen.getClass().getSimpleName() + " started...");
		// The next screen is shown and sized before rendering so its layout is ready, then hidden;
		// setScreen shows it again when the transition ends.
		nextScreen.show();
		nextScreen.resize(screenWidth, screenHeight);
		newFrameBuffer.begin();
		nextScreen.render(Gdx.graphics.getDeltaTime());
		newFrameBuffer.end();
		nextScreen.hide();
		Gdx.app.log(TAG, "Capturing " + nextScreen.getClass().getSimpleName() + " complete");
		textureRegion = new TextureRegion(newFrameBuffer.getColorBufferTexture());
		textureRegion.flip(false, true);
		newScreenImage = new Image(textureRegion);
		
		Gdx.app.log(TAG, "ScreensManager pre-initialization complete");
		
		// Game.setScreen hides the current screen and calls show and resize on this one, and show
		// builds the animation.
		game.setScreen(this);
	}

	@Override
	public void dispose() {

		Gdx.app.log(TAG, "Disposing ScreensManager's unmanaged objects...");
		stage.dispose();
		oldFrameBuffer.dispose();
		newFrameBuffer.dispose();
	}

	@Override
	public void hide() {
		Gdx.app.log(TAG, "ScreensManager is deactive");
	}

	@Override
	public void pause() {
		Gdx.app.log(TAG, "ScreensManager is paused...");		
	}

	@Override
	public void render(float deltaTime) {
		
		super.render(deltaTime);

		// Delta is capped at 1/30 s, so a 0.1 s frame advances the animation only about 0.033 s.
		stage.act(Math.min(deltaTime, 1/30f));
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

		// Passing true recenters the camera for the new size.
		viewport.update(width, height, true);
	}

	@Override
	public void resume() {
		Gdx.app.log(TAG, "ScreensManager is resumed...");
	}

	/**
	 * Builds the transition animation between the two captured screens;
	 * its last action switches the game to the next screen
	 */
	@Override
	public void show() {
		
		// Each transition starts from a new, empty stage; the last transition's stage is freed.
		if (stage != null) {
			stage.dispose();
		}
		stage = new Stage();

		Gdx.app.log(TAG, "ScreensManager is active...");
		// Fades through black. The new image starts tinted black underneath. The old image darkens
		// over 0.2 s, waits 0.1 s and is removed. From 0.3 s the new image returns to untinted
		// white over 0.2 s, and the switch runs at 0.5 s.
		if (transitionType == ScreenManager.FADE_OUT) {
			
			oldScreenImage.setPosition(0, 0);
			newScreenImage.setPosition(0, 0);
			// scene2d multiplies the texture by the actor color, so black makes the image draw
			// fully dark.
			newScreenImage.setColor(Color.BLACK);
			stage.addActor(newScreenImage);
			stage.addActor(oldScreenImage);
			
			oldScreenImage.addAction(Actions.sequence(
					Actions.color(new Color(Color.BLACK), 0.2f),
					Actions.delay(0.1f), 
					Actions.removeActor()));
			newScreenImage.addAction(Actions.sequence(
					Actions.delay(0.3f),
					Actions.color(new Color(Color.WHITE), 0.2f), 
					Actions.run(new FadeOutSwitch(this))));
			
		} else if (transitionType == ScreenManager.FADE_IN) {
			
			oldScreenImage.setPosition(0, 0);
			newScreenImage.setPosition(0, 0);
			stage.addActor(newScreenImage);
			stage.addActor(oldScreenImage);	
			
			// The old image on top fades to transparent over 0.5 s. The new image already has
			// default white, so its color action works only as a 0.5 s wait before the switch.
			oldScreenImage.addAction(Actions.color(new Color(0, 0, 0, 0), 0.5f));
			newScreenImage.addAction(Actions.sequence(Actions.color(new Color(1, 1, 1, 1), 0.5f), Actions.run(new FadeInSwitch(this))));
			
		} else if (transitionType == ScreenManager.SLIDE_FROM_LEFT) {
			
			oldScreenImage.setPosition(0, 0);
			// On an 800-wide window the new image starts at x -800 and slides to 0 over 0.5 s,
			// covering the old image because it was added last.
			newScreenImage.setPosition(-screenWidth, 0);
			stage.addActor(oldScreenImage);	
			stage.addActor(newScreenImage);
			
			newScreenImage.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f), Actions.run(new SlideFromLeftSwitch(this))));
			
		} else if (transitionType == ScreenManager.SLIDE_FROM_RIGHT) {
			
			oldScreenImage.setPosition(0, 0);
			// The mirror of the left slide: the new image starts one width to the right and moves
			// to 0.
			newScreenImage.setPosition(screenWidth, 0);
			stage.addActor(oldScreenImage);	
			stage.addActor(newScreenImage);
			
			newScreenImage.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f), Actions.run(new SlideFromRightSwitch(this))));
			
		} else if (transitionType == ScreenManager.SLIDE_FROM_TOP) {
			
			oldScreenImage.setPosition(0, 0);
			// The new image starts one screen height above and moves down to y 0 over 0.5 s.
			newScreenImage.setPosition(0, screenHeight);
			stage.addActor(oldScreenImage);	
			stage.addActor(newScreenImage);
			
			newScreenImage.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f), Actions.run(new SlideFromTopSwitch(this))));
			
		} else if (transitionType == ScreenManager.SLIDE_FROM_BOTTOM) {
			
			oldScreenImage.setPosition(0, 0);
			// The new image starts one screen height below and moves up to y 0 over 0.5 s.
			newScreenImage.setPosition(0, -screenHeight);
			stage.addActor(oldScreenImage);	
			stage.addActor(newScreenImage);
			
			newScreenImage.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f), Actions.run(new SlideFromBottomSwitch(this))));
		}
	}
}
