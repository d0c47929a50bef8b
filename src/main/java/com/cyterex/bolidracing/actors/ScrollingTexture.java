/*
 * Scrolls a repeating 960x540 road texture by shifting its U coordinates, and owns the speed that
 * obstacles and backdrops read. setSpeed changes speed at once and cancels any ramp. accelerateTo
 * starts a linear ramp that act advances by one step per frame until steps reach zero.
 */
package com.cyterex.bolidracing.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ScrollingTexture extends Actor {
	private Sprite sprite;
	private int steps;
	private float offset, stepSize, targetSpeed;

	public boolean accelerating;
	public int loops;
	/**
	 * Measured in texture widths per second; loops counts how many whole widths have scrolled
	 * past.
	 */
	public float speed;

	public ScrollingTexture(Texture animatedTexture, float textureSpeed) {
		super();
		animatedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Repeat wrapping lets U run from offset to offset+1 without clamping, so one full copy of
		// the texture fills the sprite.
		animatedTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		accelerating = false;
		offset = 0f;
		sprite = new Sprite(animatedTexture);
		sprite.setSize(960, 540);
		setSpeed(textureSpeed);
	}

	public final void setSpeed(float texturespeed) {
		// A running ramp is cancelled so the next act does not keep stepping toward the old
		// target.
		if (accelerating) {
			accelerating = false;
			steps = 0;
			stepSize = 0;
			targetSpeed = speed;
		}
		speed = texturespeed;
	}

	public final void accelerateTo(float newSpeed, int numOfSteps) {
		// Zero steps or an unchanged speed leave the state untouched, which also avoids dividing
		// by zero.
		if (numOfSteps != 0 && speed != newSpeed) {
			targetSpeed = newSpeed;
			steps = numOfSteps;
			accelerating = true;
			// stepSize is the absolute gap split evenly: going from 0.5 to 1.0 in 10 steps gives
			// 0.05, and act picks the sign by comparing with the target.
			stepSize = Math.abs((speed - newSpeed) / numOfSteps);
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (accelerating) {
			// Steps count frames, not seconds; when they run out, speed is set exactly to
			// targetSpeed, absorbing any float rounding.
			if (steps == 0) {
				accelerating = false;
				stepSize = 0;
				speed = targetSpeed;
			} else {
				if (speed < targetSpeed) {
					speed += stepSize;
					steps -= 1;
				} else if (speed > targetSpeed) {
					speed -= stepSize;
					steps -= 1;
				}
			}
		}
		offset += speed * delta;
		// Once offset reaches 1 it is reduced by 1 and one loop is counted.
		if (offset >= 1) {
			offset -= 1;
			loops += 1;
		}
		sprite.setU(offset);
		sprite.setU2(offset + 1);
	}

	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		sprite.draw(spriteBatch, parentAlpha);
	}
}
