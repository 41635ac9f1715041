// Stand-in for libGDX's Vector3 (real name).
package com.badlogic.gdx.math;

public class Vector3 extends aq {
}
