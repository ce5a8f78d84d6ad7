// Stand-in for the Windows host pieces of TraxControlWin (browser, drives, restart), on Linux; see the class comment.
package calrenix.trax.control;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.trax.common.message.MessageFactory;

/**
 * Stands in for TraxControlWin (Windows only: tray icon, Chrome found in the registry, Kernel32 drive list, javaw
 * restart): the same options and start on Linux.
 * <ul>
 * <li>Browser (not in dev mode): the command in system property trax.browser (default x-www-browser; words split at
 * spaces) is run with the client page's address; TRAX Control stops when it exits, an interrupt ends it.</li>
 * <li>Drives: the file system roots (FIXED) and the folders in /media (REMOVABLE); mount events are not watched.</li>
 * <li>Restarts after a self-update (on the pending jar with -a and the auto-connect host, then on the default jar with
 * the same args): this class in the same java with this JVM's options and class path, the jar in place of the running
 * jar.</li>
 * </ul>
 */
public class LinuxTraxControl extends TraxControl {

	public static void main(String[] args) throws Exception {
		new LinuxTraxControl(args);
	}

	public LinuxTraxControl(String[] argsArray) throws InterruptedException, IOException {
		super(argsArray);
		Arguments args = new Arguments(argsArray);
		BrowserControl browserControl = args.isDevMode() ? null : (uri, shutdown) -> {
			try {
				Process p = new ProcessBuilder((System.getProperty("trax.browser", "x-www-browser") + " " + uri).split(" ")).inheritIO().start();
				try {
					p.waitFor();
					shutdown.run();
				} catch (InterruptedException e) {
					p.destroy();
				}
			} catch (IOException e) {
				e.printStackTrace();
				shutdown.run();
			}
		};
		start(args, browserControl, new Drives(), () -> System.out.println("Web client connected"));
	}

	@Override
	protected void doRestart() throws InstantiationException {
		try {
			restartOn(getRunningJar().getPath() + ".pending", "-a", getAutoConnectHost());
		} catch (IOException e) {
			throw new InstantiationException(e.getMessage());
		}
	}

	@Override
	protected void doRestartOnDefaultJar(String[] args) throws IOException {
		String pending = getRunningJar().getPath();
		restartOn(pending.substring(0, pending.indexOf(".pending")), args);
	}

	/** Starts this class in the same java with this JVM's options and class path, jar in place of the running jar */
	private void restartOn(String jar, String... args) throws IOException {
		List<String> command = new ArrayList<>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		List<String> classPath = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			classPath.add(new File(entry).getAbsoluteFile().equals(getRunningJar().getAbsoluteFile()) ? jar : entry);
		}
		command.add("-cp");
		command.add(String.join(File.pathSeparator, classPath));
		command.add(LinuxTraxControl.class.getName());
		command.addAll(List.of(args));
		new ProcessBuilder(command).inheritIO().start();
	}

	/** Drive list of this machine */
	static class Drives implements FileSystemHelper {
		@Override
		public List<FileDataFiles.ListDrivesEvent.DriveInfo> getDriveList(Set<FileDataFiles.DriveType> types) {
			List<FileDataFiles.ListDrivesEvent.DriveInfo> list = new ArrayList<>();
			List<File> drives = new ArrayList<>(List.of(File.listRoots()));
			File[] media = new File("/media").listFiles(File::isDirectory);
			drives.addAll(List.of(media == null ? new File[0] : media));
			for (File drive : drives) {
				FileDataFiles.DriveType type = drive.getParent() == null ? FileDataFiles.DriveType.FIXED : FileDataFiles.DriveType.REMOVABLE;
				if (types == null || types.contains(type)) {
					FileDataFiles.ListDrivesEvent.DriveInfo info = MessageFactory.Factory.fileAppDataListDriveInfo().as();
					info.setPath(drive.getAbsolutePath());
					info.setName(drive.getName().isEmpty() ? drive.getAbsolutePath() : drive.getName());
					info.setType(type);
					list.add(info);
				}
			}
			return list;
		}

		@Override
		public void start(BiConsumer<Path, Boolean> mountListener) {
		}

		@Override
		public void stop() {
		}

		@Override
		public void join() {
		}
	}
}
