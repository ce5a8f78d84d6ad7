package calrenix.tbx.shared.file;

/**
 * A file location kept as three parts: the root directory given by the access level, a path within
 * it, and the file name.
 */
public interface FilePath {
	/**
	 * FileTransferUtils.encodePath writes the constant's name into the encoded path, so renaming a
	 * constant changes that encoded form.
	 */
	enum AccessLevel {
		MEASUREMENTS,
		LOGS,
		EXACT_DATA,
		DOCUMENTS
	};

	/* ------------------------------------------------------------------------- *//**
	*
	* @return Directory as defined in enum AccessLevel.
	*
	********************************************************************************/
	AccessLevel getAccessLevel();
	/* ------------------------------------------------------------------------- *//**
	*
	* @param accessLevel Directory as defined in enum AccessLevel.
	*
	********************************************************************************/
	void setAccessLevel( AccessLevel accessLevel );
	/* ------------------------------------------------------------------------- *//**
	*
	* @return The path of the file within the access level directory.
	*
	********************************************************************************/
	String getPath();
	/* ------------------------------------------------------------------------- *//**
	*
	* @param path The path of the file within the access level directory.
	*
	********************************************************************************/
	void setPath(String path);
	/* ------------------------------------------------------------------------- *//**
	*
	* @return The name of the file.
	*
	********************************************************************************/
	String getFileName();
	/* ------------------------------------------------------------------------- *//**
	*
	* @param filename The name of the file.
	*
	********************************************************************************/
	void setFileName(String filename);


}
