package com.draretro.starcubes.desktop;

import com.badlogic.gdx.backend.DesktopRunner;
import com.draretro.starcubes.GameScreen;
import com.draretro.starcubes.ResultHandler;

/**
 * Desktop start: the services stand-in, the desktop cipher and the game, run at 480 x 800 unless
 * the arguments give width and height.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		int width = args.length >= 2 ? Integer.parseInt(args[0]) : 480;
		int height = args.length >= 2 ? Integer.parseInt(args[1]) : 800;
		DesktopServices services = new DesktopServices();
		GameScreen game = new GameScreen(services, new ResultHandler() {
		}, new DesktopCrypto());
		services.setGame(game);
		DesktopRunner.run(game, width, height);
	}
}
