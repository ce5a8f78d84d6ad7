/*
 * IOException thrown by readJson when a file is not an SQLite archive.
 */
package calrenix.trax.common.file;

import java.io.IOException;

public class DataArchiveFileFormatException extends IOException {

	private static final long serialVersionUID = 1L;
	
}
