/*
 * Reply paired with GraphDataRequest through MessageReply, carrying lists of doubles keyed by
 * OltcDataType.
 */
package calrenix.tbx.shared.file.graph;

import java.util.List;
import java.util.Map;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.graph.OltcDataType;

public interface GraphDataReply extends MessageReply<GraphDataRequest> {

	Map<OltcDataType, List<Double>> getData();
	
	void setData(Map<OltcDataType, List<Double>> data);
	
}
