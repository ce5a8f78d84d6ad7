/*
 * Sends state messages to systemd through sd_notify in the systemd library, loaded with JNA;
 * ready() sends READY=1. On non-Linux systems the call does nothing, and failures are rethrown
 * unchecked.
 */
package calrenix.trax.update.shared;

import com.sun.jna.Library;
import com.sun.jna.Native;

import org.apache.commons.lang.SystemUtils;

public final class SystemdNotify {
	interface SystemD extends Library {
		/**
		 * The native library is loaded when the interface is first initialized, on the first
		 * notify.
		 */
		SystemD INSTANCE = Native.loadLibrary("systemd", SystemD.class);

		int sd_notify(int unsetEnvironment, String state);
	}

	private static final String READY = "READY=1";

	public static void ready() {
		notify(READY);
	}

	private static void notify(String message) {
		if (!SystemUtils.IS_OS_LINUX)
			return;

		try {
			// An unsetEnvironment of 0 leaves the notification environment in place for later
			// calls.
			SystemD.INSTANCE.sd_notify(0, message);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
