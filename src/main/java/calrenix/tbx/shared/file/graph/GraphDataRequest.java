/*
 * Request paired with GraphDataReply through MessageReq, holding a recording id, start and end
 * times as doubles, and a sample count.
 */
package calrenix.tbx.shared.file.graph;

import calrenix.tbx.shared.MessageReq;

public interface GraphDataRequest extends MessageReq<GraphDataReply> {

	void setStartTime(double start);
	
	double getStartTime();
	
	void setEndTime(double end);
	
	double getEndTime();
	
	void setNumSamples(int numSamples);
	
	int getNumSamples();

	public String getRecordingId();
	
	public void setRecordingId(String id);
	
}
