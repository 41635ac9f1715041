// Stand-in for libGDX's Gdx: the static service holder.
package com.badlogic.gdx;

public class Gdx {
	public static Application a;
	public static Graphics b;
	public static Input d;
	public static GL20 g;
	public static GL20 h;
}
