/*
 * Windows entry point for TraxControl. main builds it with a callback that closes the splash
 * screen, and the constructor picks either a tray icon (dev mode, no browser) or a browser
 * controller before calling start. The restart hooks launch a separate javaw process on a jar
 * beside the running one. doRestart runs "<jar>.pending" if it exists, passing the auto-connect
 * host in a form chosen by the pending jar's version. doRestartOnDefaultJar goes from a pending
 * jar back to the name without ".pending". Both first close the system class loader when it is a
 * URLClassLoader.
 */
package calrenix.trax.control.win;

import java.awt.AWTException;
import java.awt.SplashScreen;
import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import calrenix.trax.common.Log;
import calrenix.trax.control.Arguments;
import calrenix.trax.control.BrowserControl;
import calrenix.trax.control.TraxControl;
import calrenix.trax.control.message.ControlServer;

public class TraxControlWin extends TraxControl {

	public static void main(String[] argsArray) throws Exception {
		new TraxControlWin(argsArray, () -> {
			SplashScreen splash = SplashScreen.getSplashScreen();
			if(splash!=null) {
				try {
					splash.close();
				} catch(IllegalStateException ignore) {}
			}
		});
	}

	private TraxControlWin(String[] argsArray, Runnable hideSplash) throws InterruptedException, IOException {
		super(argsArray);
		// Parses the same array again; super gets the raw array.
		Arguments args = new Arguments(argsArray);
		
		BrowserControl browserControl = null;
		if(args.isDevMode()) {
			Log.log.info("Starting without browser");
			try {
				// A tray failure is printed and startup goes on without the tray.
				new Tray().show();
			} catch (IOException | AWTException e) {
				e.printStackTrace();
			}
		} else {
			browserControl = new WinBrowserControl();
		}
		// browserControl stays null in dev mode.
		start(args, browserControl, new WinFileSystemHelper(), hideSplash);
	}

	@Override
	protected void doRestart() throws InstantiationException {
		try {
			System.setProperty("java.system.class.loader", "java.net.URLClassLoader");
			// The pattern binds loader only for a URLClassLoader. A close failure aborts the
			// restart as InstantiationException.
			if (ClassLoader.getSystemClassLoader() instanceof URLClassLoader loader) loader.close();
		}catch(IOException e) {
			throw new InstantiationException();
		}
		// e.g. a running trax.jar looks for trax.jar.pending in the same folder.
		Path pendingJar = Paths.get(getRunningJar().getPath() + ".pending");
		if(Files.exists(pendingJar)){
			Log.log.info("Restarting pending: "+pendingJar.toString());
			ArrayList<String> command = createRestartCommandLine(pendingJar);
			// The host is passed only when not empty: older pending jars get "-q
			// autoconnect=<host>", newer ones "-a <host>".
			if (!getAutoConnectHost().isEmpty()) {
				if(restartingOnPre7638Version(pendingJar)){
					Log.log.info("Pending version is pre 1.0-7638");
					command.add("-q");
					command.add("autoconnect=" + getAutoConnectHost());
				} else {
					command.add("-a");
					command.add(getAutoConnectHost());
				}
			}
			ProcessBuilder builder = new ProcessBuilder(command);
			try {
				Log.log.info("Running: "+String.join(" ", builder.command()));
				builder.start();
			} catch (IOException e) {
				Log.log.severe("Failed to start process: "+e.getMessage()); 	
			}
		}else {			
			// With no pending jar nothing is started and no exception is thrown.
			Log.log.warning("Pending jar does not exist: "+pendingJar.toString());
		}
		
	}

	/**
	 * Trace: "1.0-7600" splits to ["1.0","7600"], and 7600 < 7638 gives true; "v1.0-7638" gives
	 * false. A version with no "-" or a non-numeric second part counts as not older.
	 */
	private boolean restartingOnPre7638Version(Path pendingJar) {
		String jarVersion = ControlServer.getJarVersion(pendingJar.toFile());
		String [] data = jarVersion.split("-");
		if(data.length > 1){
			String version = data[0];
			try {
				int commits = Integer.parseInt(data[1]);
				return (version.equals("1.0") || version.equals("v1.0")) && commits < 7638;
			} catch(NumberFormatException e){
				return false;
			}
		}		
		return false;
	}

	@Override
	protected void doRestartOnDefaultJar(String[] args) throws IOException {
		Log.log.info("Current jar is pending, restarting on default");
		try {
			System.setProperty("java.system.class.loader", "java.net.URLClassLoader");
			if (ClassLoader.getSystemClassLoader() instanceof URLClassLoader loader) loader.close();
		}catch(IOException e) {
			Log.log.severe("Exception occurred: "+e.getMessage());
			throw e;
		}
		String runningJarPathString = getRunningJar().getPath();
		// Cuts at the first ".pending", e.g. trax.jar.pending becomes trax.jar.
		Path defaultJar = Paths.get(runningJarPathString.substring(0, runningJarPathString.indexOf(".pending")));
		ArrayList<String> command = createRestartCommandLine(defaultJar);
		// The caller's arguments are forwarded as they are, unlike doRestart.
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		try {
			Log.log.info("Running: "+String.join(" ", builder.command()));
			builder.start();
		} catch (IOException e) {
			Log.log.severe("Failed to start process: "+e.getMessage()); 	
			// Unlike doRestart, a launch failure is rethrown to the caller.
			throw e;
		}
	}

	/**
	 * Builds "javaw -jar <jar>" from the running JVM's java.home, so the new process uses the same
	 * Java installation.
	 */
	private ArrayList<String> createRestartCommandLine(Path jar) {
		// Run with javaw.exe instead of java.exe
        String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "javaw.exe";
        ArrayList<String> command = new ArrayList<String>();
        command.add(javaBin);
        command.add("-jar");
        command.add(jar.toString());
		return command;
	}
}
