// Stand-in for libGDX's Widget (scene2d ui).
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.Actor;

public class Widget extends Actor {
}
