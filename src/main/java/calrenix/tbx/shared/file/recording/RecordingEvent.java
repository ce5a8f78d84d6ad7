/*
 * Message event carrying a string id together with start and end values held as doubles.
 */
package calrenix.tbx.shared.file.recording;

import calrenix.tbx.shared.MessageEvent;

public interface RecordingEvent extends MessageEvent {

	void setId(String id);
	
	String getId();
	
	void setStart(double start);
	
	double getStart();
	
	void setEnd(double end);
	
	double getEnd();
	
}
