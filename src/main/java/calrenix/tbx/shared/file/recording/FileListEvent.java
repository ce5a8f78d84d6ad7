/*
 * Message event whose payload is a single list of strings, set and read whole.
 */
package calrenix.tbx.shared.file.recording;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;

public interface FileListEvent extends MessageEvent {

	void setFiles(List<String> files);
	
	List<String> getFiles();
	
}
