/*
 * Message event that carries one string id through its setter and getter.
 */
package calrenix.tbx.shared.file.recording;

import calrenix.tbx.shared.MessageEvent;

public interface FileEvent extends MessageEvent {

	void setId(String id);
	
	String getId();
	
}
