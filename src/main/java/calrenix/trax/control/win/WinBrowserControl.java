/*
 * Opens the browser in app mode on the given URI, using its own profile folder under APPDATA. It
 * blocks until the browser exits, then runs the shutdown callback. The browser path is read from
 * the machine registry, and the browser's merged output is logged line by line on a separate
 * thread.
 */
package calrenix.trax.control.win;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

import calrenix.trax.common.Log;
import calrenix.trax.control.BrowserControl;

public class WinBrowserControl implements BrowserControl  {
	/**
	 * A separate user data folder keeps this window's profile apart from the user's usual one.
	 */
	private Path browserData = Paths.get(System.getenv("APPDATA")).resolve("Calrenix/TRAX/chrome");

	@Override
	public void launch(URI uri, Runnable shutdown) {
		ProcessBuilder pb = new ProcessBuilder(findBrowser(), "--app="+uri.toString(), "--new-window", 
				"--enable-ipv6", "--user-data-dir=\""+browserData.toString()+"\"");
		pb.redirectErrorStream(true);
		Process proc;
		try {
			proc = pb.start();
		} catch (IOException e) {
			// If the browser fails to start, an error dialog is shown and the application shuts
			// down.
			JOptionPane.showMessageDialog(null, "Failed to start the Chrome browser.", "Error", JOptionPane.ERROR_MESSAGE);
			shutdown.run();
			return;
		}

		// Reads the merged output until the stream closes; a read error ends the thread silently.
		Thread t1 = new Thread(() -> {
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
				String line;
				while ((line = reader.readLine()) != null ) {
					Log.log.info("chrome: "+line); 	
				} 
			}catch (IOException e1) { 	
			}
		});
		t1.start();

		try {
			int status = proc.waitFor();
			Log.log.info("Browser exited, status: "+status);
			shutdown.run();
		} catch (InterruptedException e) {
			Log.log.info("Shutting down browser...");
			proc.destroy();
			try {
				int status = proc.waitFor();
				Log.log.info("Browser exited, status: "+status);
			} catch (InterruptedException e1) {
			}
		}
	}

	private String findBrowser() {
		// The empty value name reads the key's default value, and the command string stored there
		// is used as the executable.
		return Advapi32Util.registryGetStringValue(
				WinReg.HKEY_LOCAL_MACHINE, "SOFTWARE\\Clients\\StartMenuInternet\\Google Chrome\\shell\\open\\command", "");
	}
}
