/*
 * Classifies file names by suffix: recording files end in ".xrec", optionally followed by ".zst",
 * and chunk files end in ".raw". Matching is case-sensitive, and a bare "a.zst" matches neither.
 */
package calrenix.tbx.shared.file;

public class RecordingFileName {

	public static final String RECORDING_FILE_EXTENSION = ".xrec";
	public static final String CHUNK_FILE_EXTENSION = ".raw";
	public static final String ZSTD_FILE_EXTENSION = ".zst";

	public static boolean isXRecFile(String filename) {
		return filename.endsWith(RECORDING_FILE_EXTENSION) ||
			   filename.endsWith(RECORDING_FILE_EXTENSION + ZSTD_FILE_EXTENSION);

	}
	public static boolean isChunkFile(String filename) {
		return filename.endsWith(CHUNK_FILE_EXTENSION);
	}
}
