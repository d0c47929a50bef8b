/*
 * Represents the player's car as an actor that switches among five lanes. setLane animates a
 * vertical move to the chosen lane's center line while keeping x. act keeps bounds as an inset
 * hitbox of the current position.
 */
package com.cyterex.bolidracing.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PlayerCar extends Actor {
	private final Drawable drawable;
	public final Rectangle bounds = new Rectangle();

	public int lane;
	public boolean active;

	public PlayerCar(Drawable drawable) {
		super();
		this.drawable = drawable;
		this.setSize(drawable.getMinWidth(),drawable.getMinHeight());
		// Starts in lane 3, centered on y=270, half its width in from the left edge.
		lane = 3;
		active = false;
		this.setPosition(getWidth()/2, 270 - getHeight()/2);
	}

	public final void setLane(int newLane) {
		lane = newLane;
		// Lane centers are 80 px apart, from 110 for lane 1 to 430 for lane 5; subtracting half
		// the height centers the car on that line. Any other lane number is stored, but no move is
		// queued.
		switch (lane) {
			case 1: addAction(Actions.moveTo(getX(), 110 - getHeight()/2, 0.15f)); break;
			case 2: addAction(Actions.moveTo(getX(), 190 - getHeight()/2, 0.15f)); break;
			case 3: addAction(Actions.moveTo(getX(), 270 - getHeight()/2, 0.15f)); break;
			case 4: addAction(Actions.moveTo(getX(), 350 - getHeight()/2, 0.15f)); break;
			case 5: addAction(Actions.moveTo(getX(), 430 - getHeight()/2, 0.15f)); break;
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// The hitbox is inset 7 px left and right and 9 px top and bottom, so a 100x60 car
		// collides as an 86x42 rectangle.
		bounds.set(getX()+7, getY()+9, getWidth()-14, getHeight()-18);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
		drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
