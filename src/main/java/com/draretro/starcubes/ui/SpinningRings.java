package com.draretro.starcubes.ui;

import com.badlogic.gdx.graphics.a.a.a;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Vector3;

/**
 * Each advance call sets a ring's transform from a progress value and pulses its blend value.
 */
public class SpinningRings {
	private float leftPhase;
	private float leftTravel;
	private float rightPhase;
	private float rightTravel;

	private float travelDistance;
	private float depth;
	private h leftRing;
	private Vector3 leftPos;
	private a leftBlend;
	private h rightRing;
	private Vector3 rightOrigin;
	private Vector3 rightTarget;
	private a rightBlend;

	public SpinningRings( Model leftRingRef, Model rightRingRef, final float leftX,
			final float leftY, final float leftZ, final float rightX,
			final float rightY, final float rightZ, final float travelDistance,
			final float ringDepth ) {
		super();
		this.travelDistance = travelDistance;
		this.depth = ringDepth;

		// initialize left ring (770/771: source alpha, one minus source alpha)
		this.leftPhase = 0f;
		this.leftBlend = new a( 770, 771 );
		this.leftRing = new h( leftRingRef );
		this.leftPos = new Vector3( leftX, leftY,  this.depth + leftZ );
		this.leftRing.b.a( 0 ).a( this.leftBlend );
		resetLeft();
		
		// initialize right ring
		this.rightPhase = 0f;
		this.rightBlend = new a( 770, 771 );
		this.rightRing = new h( rightRingRef );
		// Reset puts the right ring here, at x and y zero and travelDistance lower in z than its
		// target.
		this.rightOrigin = new Vector3( 0f, 0f, this.depth + rightZ - this.travelDistance );
		this.rightTarget = new Vector3( rightX, rightY, this.depth + rightZ );
		this.rightRing.b.a( 0 )
				.a( this.rightBlend );
		resetRight();
	}
	

	
	/**
	 * Reset left ring animation
	 */
	public void resetLeft() {
		this.leftTravel = 0f;
		this.leftRing.f.a( this.leftPos );
	}
	
	/**
	 * Advance left ring animation
	 */
	public void advanceLeft( float delta, float runLeft ) {
		// pulse ring opacity
		leftPhase += delta;
		// The phase wraps into 0 to 0.2, so the value below swings between 0.9 and 1.0; phase 0.05
		// gives 0.95.
		leftPhase %= 0.2f;
		leftBlend.f = 0.90f + Math.abs( 0.1f - leftPhase );
		
		// advance ring along its path
		float runDistance = travelDistance * runLeft;
		// Travel is twice the scaled distance: travelDistance 10 and runLeft 0.25 give 5.
		this.leftTravel = runDistance * 2f;
		
		// Both branches work out to dz = -leftTravel/2; zoom rises 0 to 1 over the first depth of
		// travel and falls back to 0 by twice depth. With depth 4, travel 2 and 6 both give zoom
		// 0.5. Negative travel places nothing.
		if (this.leftTravel >= depth) {
			// place ring
			float zoom = 2f - this.leftTravel / depth;
			drawLeft( 0f, 0f, -this.depth / 2f  - this.depth / 2f * (this.leftTravel / depth - 1f), zoom );
		}
		else if (this.leftTravel >= 0f) {
			// place ring
			float zoom = 0f + this.leftTravel / depth;
			drawLeft( 0f, 0f, -(this.depth / 2f * (this.leftTravel / depth)), zoom );
		}
	}
	
	/**
	 * Position left ring relative to its start position
	 */
	public void drawLeft( float dx, float dy, float dz, float zoom ) {
		// leftPos.c already holds depth + leftZ, so the final z is leftZ + dz.
		this.leftRing.f.b( this.leftPos.a + dx, this.leftPos.b + dy, this.leftPos.c - this.depth + dz, 1f, 1f, zoom );
	}
	
	/**
	 * Reset right ring animation
	 */
	public void resetRight() {
		this.rightTravel = 0f;
		this.rightRing.f.a( this.rightOrigin );
	}
	
	/**
	 * Advance right ring animation
	 */
	public void advanceRight( float delta, float runRight ) {
		// pulse ring opacity
		rightPhase += delta;
		rightPhase %= 0.2f;
		rightBlend.f = 0.90f + Math.abs( 0.1f - rightPhase );
		
		// advance ring along its path
		float runDistance = travelDistance * runRight;
		this.rightTravel = runDistance * 2f;
		
		// With travelDistance equal to depth, zoom climbs 0 to 1 in the first branch and falls to
		// 0 by twice travelDistance; beyond that nothing is placed.
		if (this.rightTravel <= travelDistance) {
			// place ring
			float zoom = this.rightTravel / depth;
			// Final z works out to rightZ - depth + rightTravel/2, since rightTarget.c is depth +
			// rightZ.
			drawRight( 0f, 0f, -(this.depth - this.depth / 2f * (this.rightTravel / depth)), zoom );
		}
		else if (this.rightTravel <= travelDistance * 2f) {
			// place ring
			float zoom = 1f - (this.rightTravel - this.travelDistance)/ depth;
			drawRight( 0f, 0f, -(this.depth - this.depth / 2f * (this.rightTravel / depth)), zoom );
		}
	}
	/**
	 * Position right ring relative to its target position
	 */
	public void drawRight( float dx, float dy, float dz, float zoom ) {
		this.rightRing.f.b( 
				this.rightTarget.a + dx, // X
				this.rightTarget.b + dy, // Y
				this.rightTarget.c - this.depth + dz, // Z relative to depth
				1f, 1f, // width and height scale
				zoom );  // depth scale
	}
	

	/**
	 * Get left ring model instance
	 */
	public h getLeftRing() {
		return this.leftRing;
	}
	
	/**
	 * Get right ring model instance
	 */
	public h getRightRing() {
		return this.rightRing;
	}

	public boolean isLeftDone() {
		// True from the moment travel reaches depth, once the left ring starts shrinking.
		return this.leftTravel >= depth;
	}

	public boolean isRightDone() {
		return this.rightTravel > travelDistance;
	}
}
