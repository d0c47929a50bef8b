/*
 * Represents a traffic car that drives toward the player at its own speed and can carry a pulsing
 * nitro marker. The constructor picks a random car image and centers it vertically on y. act moves
 * the car left, refreshes an inset hitbox and keeps the nitro image placed below it. playExit
 * plays a spinning, fading exit and then removes the actor.
 */
package com.cyterex.bolidracing.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public final class TrafficCar extends Actor {
	private TextureRegion region;
	/**
	 * Not added to a stage: this actor acts and draws it itself, so its actions run only through
	 * act below.
	 */
	public Image nitroImage;
	/**
	 * Leftward speed in units of 100 px per second, independent of the road's speed.
	 */
	public float speed;
	public boolean nitro;
	public Rectangle bounds = new Rectangle();

	public TrafficCar(Skin skin, float x, float y, boolean nitrous) {
		super();
		// MathUtils.random(1, 7) is inclusive, so the region is one of 1_traffic_car through
		// 7_traffic_car.
		region = new TextureRegion(skin.getRegion(MathUtils.random(1, 7)+"_traffic_car"));
		setSize(region.getRegionWidth(),region.getRegionHeight());
		// y is treated as the car's vertical center.
		this.setPosition(x, y-getHeight()/2);
		nitroImage = new Image(skin.getDrawable("n2o"));
		nitro = nitrous;
		if (nitro) {
			nitroImage.setOrigin(Align.center);
			// Alpha is reset to 1 so the pulse starts fully visible.
			nitroImage.setColor(nitroImage.getColor().r,nitroImage.getColor().g,nitroImage.getColor().b, 1);
			// The marker is centered horizontally on the car, and its bottom sits 18 px below the
			// car's bottom edge.
			nitroImage.setPosition(getX()+getWidth()/2-nitroImage.getWidth()/2,getY()-18);
			// One pulse lasts one second: half a second fading out while shrinking by a quarter,
			// then half a second back; forever repeats it for the actor's lifetime.
			nitroImage.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.alpha(0f, 0.5f), Actions.scaleBy(-0.25f, -0.25f, 0.5f)), Actions.parallel(Actions.alpha(1f, 0.5f), Actions.scaleBy(0.25f, 0.25f, 0.5f)))));
		}
	}

	public final void playExit(int direction) {
		// Zeroing speed stops the leftward drift in act, so only the exit actions move the car.
		this.speed = 0;
		// The one-second fade runs alongside whichever one-second spin is queued below.
		this.addAction(Actions.fadeOut(1));
		// Directions 1 to 5 spin the car a full turn while moving it 100 px right, right-up,
		// right-down, left-up or left-down, then remove it from its stage; any other value only
		// fades it and leaves it in place.
		switch (direction) {
			case 1: this.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, 1), Actions.moveBy(100, 0, 1)), Actions.removeActor())); break;
			case 2: this.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-360, 1), Actions.moveBy(100, 100, 1)), Actions.removeActor())); break;
			case 3: this.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, 1), Actions.moveBy(100, -100, 1)), Actions.removeActor())); break;
			case 4: this.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, 1), Actions.moveBy(-100, 100, 1)), Actions.removeActor())); break;
			case 5: this.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-360, 1), Actions.moveBy(-100, -100, 1)), Actions.removeActor())); break;
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// For example, speed 3 and a 1/60 s frame move the car 5 px left.
		setX(getX()-(speed*100)*delta);
		// The hitbox is inset 9 px on every side, so a 120x60 car collides as 102x42.
		bounds.set(getX()+9, getY()+9, getWidth()-18, getHeight()-18);
		nitroImage.act(delta);
		// Repositioned after the image's own act so the marker follows the car each frame.
		nitroImage.setPosition(getX()+getWidth()/2-nitroImage.getWidth()/2,getY()-18);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawing with the actor's color lets the fadeOut from playExit show.
		batch.setColor(this.getColor().r,this.getColor().g,this.getColor().b, this.getColor().a);
		// Putting the origin at half width and height makes the playExit rotation spin the car
		// around its center; scale stays 1.
		batch.draw(region,this.getX(),this.getY(),this.getWidth()/2,this.getHeight()/2,this.getWidth(),this.getHeight(),1,1,getRotation());
		if (nitro) nitroImage.draw(batch, parentAlpha);
	}

}
