package calrenix.tbx.shared.file;

/**
 * Returns status for the end user.
 *
 */
public interface FileStatusReply {
/**
 * The kinds of failure a file reply can report. The readable detail goes in the error message.
 */
enum Status {
	IO_ERROR,
	FILE_FORMAT_ERROR
}

public boolean hasExists();
public void setExists(boolean b);

/**
 * This is set when an I/O operation fails.
 */
public Status getErrorStatus();
public void setErrorStatus(Status status);
/**
 * This should be populated in all fault situations.
 *
 * @param errorMessage which is user readable.
 */
public String getErrorMessage();
public void setErrorMessage(String errorMessage);
}
