/*
 * Plain enum of four OLTC tags plus an EMPTY constant, with no data attached.
 */
package calrenix.tbx.shared.file.recording;

public enum RecordingTag {

	OLTC_VOLTAGE1,
	OLTC_VOLTAGE2,
	OLTC_CURRENT,
	OLTC_MOTOR_CURRENT,
	EMPTY
	
}
