/*
 * Builds GWT Uint8Array buffers for parts of a binary file transfer: a four-byte integer, three
 * flag bytes, the bytes of a class name, and a FilePath flattened to text. The methods share no
 * state and each returns a new buffer. Joining the buffers is left to callers.
 */
package calrenix.tbx.shared.file;

import com.google.gwt.typedarrays.shared.TypedArrays;
import com.google.gwt.typedarrays.shared.Uint8Array;

public class FileTransferUtils {
	public final static int TOKEN_LENGTH = 4;
	public final static int PROPERTIES_NUMBER = 3;
	public final static int FILE_PATH_PARAMETER = 3;
	/**
	 * Separator that encodePath places between the three FilePath parts.
	 */
	public final static String PATHERN_SPLIT = "|";
	
	/**
	 * Writes the integer big-endian, highest byte first, so 258 becomes 0, 0, 1, 2.
	 */
	public static Uint8Array encodeInt(int number){
		final Uint8Array intBuffer = TypedArrays.createUint8Array(4);
		intBuffer.set(0,(byte) (number >>> 24));
		intBuffer.set(1,(byte) (number >>> 16));
		intBuffer.set(2,(byte) (number >>> 8));
		intBuffer.set(3,(byte) number);
		return intBuffer;
	}
	
	/**
	 * Writes one byte per flag in the order create, temp, force, with 1 for true and 0 for false.
	 * For example, create=true, temp=false, force=true gives 1, 0, 1.
	 */
	public static Uint8Array encodeProperties(boolean create, boolean temp, boolean force){
		final Uint8Array propertiesBffer = TypedArrays.createUint8Array(PROPERTIES_NUMBER);
		propertiesBffer.set(0,create? 1 : 0);
		propertiesBffer.set(1,temp? 1 : 0);
		propertiesBffer.set(2,force? 1 : 0);
		return propertiesBffer;
	}
	
	/**
	 * Copies the bytes from String.getBytes(), which uses the default charset, into a buffer of
	 * the same length. An ASCII name gives one byte per character.
	 */
	public static Uint8Array encodeMessageId(String className){
		final Uint8Array classNameBuffer = TypedArrays.createUint8Array(className.getBytes().length);
		int[] classNameToInt = new int[className.getBytes().length];
		for (int i = 0; i < className.getBytes().length; i++) {
			classNameToInt[i] =(int) className.getBytes()[i];
		}
		classNameBuffer.set(classNameToInt);
		return classNameBuffer;
	}
	
	/**
	 * Joins the access level, path and file name with "|": MEASUREMENTS, "runs" and "a.txt" give
	 * "MEASUREMENTS|runs|a.txt". StringBuffer writes a null part as the text "null". The buffer
	 * length is the byte count, so a multi-byte character takes several slots.
	 */
	public static Uint8Array encodePath(FilePath filePath){
		final StringBuffer filePathToString = new StringBuffer();
		filePathToString.append(filePath.getAccessLevel());
		filePathToString.append(PATHERN_SPLIT);
		filePathToString.append(filePath.getPath());
		filePathToString.append(PATHERN_SPLIT);
		filePathToString.append(filePath.getFileName());
		
		final int pathLength = filePathToString.toString().getBytes().length;
		final int[] filePathToInt = new int[pathLength];
		final Uint8Array pathBuffer = TypedArrays.createUint8Array(pathLength);
		for (int i = 0; i < pathLength; i++) {
			filePathToInt[i] =(int) filePathToString.toString().getBytes()[i];
		}
		pathBuffer.set(filePathToInt);
		return pathBuffer;
	}
}
