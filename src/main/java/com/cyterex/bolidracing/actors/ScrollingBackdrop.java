/*
 * Moves a full-size backdrop image from the right edge across the screen at the road's speed, one
 * pass at a time. Setting scrolling starts a pass. Once the image is far enough off the left side,
 * it stops and returns to x=960, ready to be started again.
 */
package com.cyterex.bolidracing.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ScrollingBackdrop extends Actor {
	public boolean scrolling;
	/**
	 * Set by the race once the bolid has passed this backdrop.
	 */
	public boolean crossed;
	private final Drawable drawable;
	private final ScrollingTexture speedSource;

	public ScrollingBackdrop(Drawable drawable, ScrollingTexture scrollingTexture) {
		super();
		this.drawable = drawable;
		this.speedSource = scrollingTexture;
		setSize(drawable.getMinWidth(),drawable.getMinHeight());
		this.setPosition(960, 0);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (this.scrolling) {
			// Same rate as Obstacle: speed times 960 pixels per second.
			setX(getX() - speedSource.speed * (960 * delta));
			// Past -960 the image is more than a full view width off the left; moving it back to
			// 960 and clearing scrolling lets the same actor be reused.
			if (getX() < -960) {
				scrolling = false;
				this.setPosition(960, 0);
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
		drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
	}


}
