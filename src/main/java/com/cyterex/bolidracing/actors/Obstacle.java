/*
 * Draws an obstacle that slides left with the road. Its horizontal speed comes from the shared
 * ScrollingTexture, so it keeps pace with the scrolling road, and bounds mirrors its current
 * rectangle every frame.
 */
package com.cyterex.bolidracing.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class Obstacle extends Actor {
	private final Drawable drawable;
	private final ScrollingTexture speedSource;

	public boolean visible, moving;
	public final Rectangle bounds = new Rectangle();

	public Obstacle(Drawable obstacle, ScrollingTexture scrollingTexture) {
		super();
		drawable = obstacle;
		speedSource = scrollingTexture;
		setSize(drawable.getMinWidth(),drawable.getMinHeight());
		// Starts at x=960, matching the 960-pixel width of the scrolling sprite, and at y=74.
		this.setPosition(960, 74);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// speed is in texture widths per second, so multiplying by 960 gives pixels: speed 0.5
		// moves it 480 px per second.
		if (moving) setX(getX() - speedSource.speed * (960 * delta));
		bounds.set(getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
			// Resetting to white stops a tint left on the batch by an earlier draw from coloring
			// the obstacle.
			batch.setColor(Color.WHITE);
			drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
