/*
 * Puts a system tray icon in place. Clicking the icon or its Open item launches the browser app
 * window on the local client page, and Exit ends the JVM. Showing the icon also closes the splash
 * screen.
 */
package calrenix.trax.control.win;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SplashScreen;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import calrenix.trax.control.TraxControl;

public class Tray {
	private static final String NAME = "TRAX";

	private ActionListener browserAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg) {
			try {
				// Runs through cmd's start command; if it fails, the error is only printed.
				Runtime.getRuntime().exec("cmd /C \"start chrome --app=http://127.0.0.1:3480/TraxClient.html --new-window --incognito\"");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	void show() throws IOException, AWTException {
		PopupMenu popMenu = new PopupMenu();
		MenuItem openMenu = new MenuItem("Open");
		popMenu.add(openMenu);
		openMenu.addActionListener(browserAction);
		MenuItem exitMenu = new MenuItem("Exit");
		popMenu.add(exitMenu);
		exitMenu.addActionListener(arg -> System.exit(0));

		// Looked up relative to TraxControl's package. A missing resource gives a null URL, which
		// ImageIO.read rejects with IllegalArgumentException.
		URL url = TraxControl.class.getResource("icon_16x16.png");
		Image img = ImageIO.read(url);
		TrayIcon trayicon = new TrayIcon(img, NAME, popMenu);
		trayicon.addActionListener(browserAction);
		// Throws AWTException if the icon cannot be added; the caller prints it and carries on.
		SystemTray.getSystemTray().add(trayicon);

		SplashScreen splash = SplashScreen.getSplashScreen();
		if(splash!=null) {
			try {
				splash.close();
			} catch(IllegalStateException ignore) {}
		}
	}
}
