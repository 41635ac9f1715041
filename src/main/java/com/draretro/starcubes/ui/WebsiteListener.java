/*
 * Each instance carries a fixed name and url, so one class serves every artist's button. A click
 * runs onButtonClicked, reports a "Menu"/"Website" event labelled with the name through the
 * services, then asks them to open the url.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * An artist's Website button: records the artist's name and opens the page.
 */
class WebsiteListener extends d {
	final MainMenuScreen screen;
	private final String name;
	private final String url;

	WebsiteListener( MainMenuScreen screen, String name, String url ) {
		this.screen = screen;
		this.name = name;
		this.url = url;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Website clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().trackEvent("Menu", "Website", this.name, null);
		this.screen.app.getServices().openUrl(this.url);
	}
}
