/*
 * Declares the messages for managing data files: deleting, listing and creating entries under an
 * access level, listing drives and ejecting removable drives. Delete and create replies extend
 * FileStatusReply. ListReply declares its own error status and message using
 * FileStatusReply.Status but has no exists flag, and the eject reply reports only a success flag.
 * Listing drives uses a ListDrives message, which is not a MessageReq, and a separate
 * ListDrivesEvent, so that result arrives as an event rather than a typed reply.
 */
package calrenix.tbx.shared.file;

import java.util.List;
import java.util.Set;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface FileDataFiles {
	/**
	 * A single path sits beside lists of file paths and folder paths, so one request can name
	 * several targets. The temp flag is carried with them.
	 */
	interface DeleteReq extends MessageReq<DeleteReply> {
		FilePath getFilePath();
		void setFilePath(FilePath path);
		List<FilePath> getFilePathList();
		void setFilePathList(List<FilePath> filePathList);
		List<FilePath> getFolderPathList();
		void setFolderPathList(List<FilePath> folderPathList);
		boolean isTemp();
		void setTemp(boolean b);
	}

	interface DeleteReply extends MessageReply<DeleteReq>, FileStatusReply {
	}

	/**
	 * The directory is given as an access level plus a path string rather than a FilePath. The
	 * request adds a filter string and one of the Sort orders.
	 */
	interface ListReq extends MessageReq<ListReply> {
		FilePath.AccessLevel getAccessLevel();
		void setAccessLevel( FilePath.AccessLevel accessLevel );
		Sort getSort();
		void setSort(Sort sort);
		String getFilter();
		void setFilter(String filter);
		String getPath();
		void setPath(String path);
		
		enum Sort {
			NAME_ASC, NAME_DES,
			MODIFIED_ASC, MODIFIED_DES,
			SIZE_ASC, SIZE_DES
		}
	}

	/**
	 * Files and directories come back in two separate lists of FileDataFileInfo entries, each
	 * entry holding a name, a size and a modification value.
	 */
	interface ListReply extends MessageReply<ListReq> {
		List<FileDataFileInfo> getFileList();
		void setFileList(List<FileDataFileInfo> fileList);
		List<FileDataFileInfo> getDirectoryList();
		void setDirectoryList(List<FileDataFileInfo> directoryList);
		
		interface FileDataFileInfo {
			String getName();
			void setName(String name);
			long getSize();
			void setSize(long size);
			long getModified();
			void setModified(long modified);
		}
		
		FileStatusReply.Status getErrorStatus();
		void setErrorStatus(FileStatusReply.Status errorStatus);
		String getErrorMessage();
		void setErrorMessage(String msg);
	}

	interface CreateReq extends MessageReq<CreateReply> {
		FilePath.AccessLevel getAccessLevel();
		void setAccessLevel( FilePath.AccessLevel accessLevel );
		String getPath();
		void setPath(String path);
		String getName();
		void setName(String name);
	}

	interface CreateReply extends MessageReply<CreateReq>, FileStatusReply {
	}

	interface ListDrives extends Message {
		Set<DriveType> getTypeFilter();
		void setTypeFilter(Set<DriveType> typeFilter);
	}

	interface ListDrivesEvent extends MessageEvent {
		List<DriveInfo> getInstrumentDrives();
		void setInstrumentDrives(List<DriveInfo> instrumentDrives);
		List<DriveInfo> getComputerDrives();
		void setComputerDrives(List<DriveInfo> computerDrives);
		
		interface DriveInfo {
			String getName();
			void setName(String name);
			String getPath();
			void setPath(String path);
			DriveType getType();
			void setType(DriveType type);
		}
	}
	/**
	 * ListDrives narrows its result with a set of these values, and every DriveInfo in the event
	 * reports one of them.
	 */
	enum DriveType {
		UNKNOWN,
		/** The root path does not exist */
		NO_ROOT_DIR,
		/** The disk can be removed from the drive */
		REMOVABLE,
		/** The disk cannot be removed from the drive */
		FIXED,
		/** The drive is a remote (network) drive */
		REMOTE,
		/** The drive is a CD-ROM drive */
		CDROM,
		/** The drive is a RAM disk */
		RAMDISK
	};

	interface EjectRemovableDrivesReq extends MessageReq<EjectRemovableDrivesReply> {
	}
	interface EjectRemovableDrivesReply extends MessageReply<EjectRemovableDrivesReq> {
		boolean isSuccess();
		void setSuccess(boolean success);
	}
}
