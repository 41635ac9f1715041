// Stand-in for libGDX's Graphics.
package com.badlogic.gdx;

public interface Graphics {
	int d();

	int e();

	float getDeltaTime();
}
