/*
 * Lists the machine's file system roots with their drive types and display names, and reports
 * volumes being added or removed through a hidden window that receives device change messages.
 * start stores the consumer and launches a dedicated thread that registers a window class, creates
 * the window and runs a message loop on it. The window procedure decodes volume arrival and
 * removal messages and hands the drive root to the consumer on a fresh thread. stop posts a quit
 * message to that window, which ends the loop and destroys the window, and join waits for the pump
 * thread to finish. stop relies on the handle assigned by messagePumpThread, so it must come after
 * the window has been created.
 */
package calrenix.trax.control.win;

import com.sun.jna.platform.win32.DBT;
import com.sun.jna.platform.win32.DBT.DEV_BROADCAST_HDR;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef.ATOM;
import com.sun.jna.platform.win32.WinDef.HWND;
import com.sun.jna.platform.win32.WinDef.LPARAM;
import com.sun.jna.platform.win32.WinDef.LRESULT;
import com.sun.jna.platform.win32.WinDef.WPARAM;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.platform.win32.WinUser.MSG;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import javax.swing.filechooser.FileSystemView;

import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.control.FileSystemHelper;

public class WinFileSystemHelper implements FileSystemHelper {
	
	private static final int WM_NCCREATE  = 0x81;
	private Thread thread;
	private HWND hWnd;
	private BiConsumer<Path, Boolean> deviceEventConsumer;

	@Override
	public void start(BiConsumer<Path, Boolean> deviceEventConsumer) {
		// Stored before the thread starts, so the window procedure, which runs on the pump thread,
		// sees the consumer.
		this.deviceEventConsumer = deviceEventConsumer;
		thread = new Thread(this::messagePumpThread, "MessagePumpThread");
		thread.start();
	}
	
	@Override
	public void stop() {
		// post WM_QUIT to end the message pump
		User32.INSTANCE.PostMessage(hWnd, WinUser.WM_QUIT, null, null);
	}

	@Override
	public void join() throws InterruptedException {
		// Blocks until the message loop has ended and the window is destroyed; it needs start to
		// have run first, because thread is only assigned there.
		thread.join();
	}

	@Override
	public List<FileDataFiles.ListDrivesEvent.DriveInfo> getDriveList(Set<FileDataFiles.DriveType> typeFilter) throws IOException {
		List<FileDataFiles.ListDrivesEvent.DriveInfo> list = new  ArrayList<>();
		
		for (File file : File.listRoots()) {
			// GetDriveType takes a root path such as "C:\", which is the form listRoots returns on
			// Windows.
			int winType = Kernel32.INSTANCE.GetDriveType(file.getPath());
			FileDataFiles.DriveType type;
			switch(winType) {
			case Kernel32.DRIVE_UNKNOWN: type = FileDataFiles.DriveType.UNKNOWN; break;
			case Kernel32.DRIVE_NO_ROOT_DIR: type = FileDataFiles.DriveType.NO_ROOT_DIR; break;
			case Kernel32.DRIVE_REMOVABLE: type = FileDataFiles.DriveType.REMOVABLE; break;
			case Kernel32.DRIVE_FIXED: type = FileDataFiles.DriveType.FIXED; break;
			case Kernel32.DRIVE_REMOTE: type = FileDataFiles.DriveType.REMOTE; break;
			case Kernel32.DRIVE_CDROM: type = FileDataFiles.DriveType.CDROM; break;
			case Kernel32.DRIVE_RAMDISK: type = FileDataFiles.DriveType.RAMDISK; break;
			// A code outside the seven known constants aborts the whole listing rather than
			// skipping that root.
			default: throw new IOException("Unknown drive type for " + file.getPath() + ".");
			}
			
			FileDataFiles.ListDrivesEvent.DriveInfo info = MessageFactory.Factory.fileAppDataListDriveInfo().as();
			// A null filter accepts every drive type; otherwise only roots whose mapped type is in
			// the set are added.
			if ((typeFilter == null) || typeFilter.contains(type)) {
				String path = file.getAbsolutePath();
				info.setPath(path);

				String name = FileSystemView.getFileSystemView().getSystemDisplayName(file);
				info.setName(name);

				info.setType(type);
				
				list.add(info);
			};
		}

		return list;
	}
	
	/**
	 * Window procedure of the hidden window that receives device change notifications.
	 */
	WinUser.WindowProc callback = new WinUser.WindowProc() {
	    @Override
	    public LRESULT callback(HWND hWnd, int uMsg, WPARAM wParam, LPARAM lParam) {	       
	        switch (uMsg) {
	          // Returning 1 for WM_NCCREATE lets CreateWindowEx proceed; returning 0 here would
	          // make window creation fail.
	          case WM_NCCREATE:
	            return new LRESULT(1);

	          case WinUser.WM_DEVICECHANGE:
	        	return onDeviceChange(wParam, lParam);
	        default:
			break;
	        }
	        return new LRESULT(0);
	    }
	};
	
	private LRESULT onDeviceChange(WPARAM wParam, LPARAM lParam) {
		// Only arrival and remove-complete events are handled; any other wParam is answered with
		// 0.
		switch (wParam.intValue()) {
		case DBT.DBT_DEVICEARRIVAL:
			return onDeviceChangeArrival(lParam, true);
    	case DBT.DBT_DEVICEREMOVECOMPLETE:
    		return onDeviceChangeArrival(lParam, false);
    	default:
    		break;
		}		
		return new LRESULT(0);
	}
	
	/**
	 * Reports the first drive letter in the volume's unit mask as added or removed.
	 */
	private LRESULT onDeviceChangeArrival(LPARAM lParam, boolean add) {
		// lParam carries the address of a broadcast header, and its device type decides whether
		// the block can be read as a volume structure.
		DEV_BROADCAST_HDR bhdr = new DEV_BROADCAST_HDR(lParam.longValue());
		switch (bhdr.dbch_devicetype) {
			case DBT.DBT_DEVTYP_VOLUME:
				DBT.DEV_BROADCAST_VOLUME bvl = new DBT.DEV_BROADCAST_VOLUME(bhdr.getPointer());
				// Bit 0 of the unit mask stands for drive A, bit 1 for B, and so on.
				int logicalDriveAffected = bvl.dbcv_unitmask;
				int driveLetterIndex = 0;
				// Shifts the mask right until its lowest set bit is found; for a mask of 0x14 (C
				// and E), two shifts give index 2 and only "C:\" is reported, because the mask is
				// then cleared.
				while (logicalDriveAffected != 0) {
					if (0 == (logicalDriveAffected & 0x00000001)) {
						logicalDriveAffected = logicalDriveAffected >>> 1;
						driveLetterIndex++;
					}
					else {
						StringBuilder str = new StringBuilder();
						str.append((char)('A' + driveLetterIndex));
						str.append(":\\");
						Path path = Paths.get(str.toString());
						// The consumer runs on its own thread, so the window procedure returns at
						// once and the message loop does not wait for the consumer's work.
						new Thread(() -> deviceEventConsumer.accept(path, add)).start();
						logicalDriveAffected = 0x00000000;
					}
				}				
				return new LRESULT(1);

			default:
				break;
		}
		return new LRESULT(0);
	}

	public void messagePumpThread() {		
		String className = "DUMMY_CLASS";
		WinUser.WNDCLASSEX wx = new WinUser.WNDCLASSEX();
		wx.clear();
		wx.lpszClassName = className;
		wx.lpfnWndProc = callback;
		// A zero atom means registration failed, in which case no window is created and the thread
		// ends at once.
		ATOM result = User32.INSTANCE.RegisterClassEx(wx);
		if (result.intValue() != 0) {
			hWnd = User32.INSTANCE.CreateWindowEx(
					0, className, null, 0,
					0, 0, 0, 0, null, null, null, null);
			MSG msg = new MSG();
			msg.clear();
			// GetMessage returns 0 for WM_QUIT and -1 on error, and both end the loop; only
			// messages for this window are fetched.
			while (User32.INSTANCE.GetMessage(msg, hWnd, 0, 0)>0) {
				User32.INSTANCE.TranslateMessage(msg);
				User32.INSTANCE.DispatchMessage(msg);
			}
			User32.INSTANCE.DestroyWindow(hWnd);
		}
	}	
}
