/*
 * Same request, reply and set layout for a single enabled flag, with no output selector; GetReq
 * adds nothing to MessageReq.
 */
package calrenix.tbx.shared.safety;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface Interlock2SafetyMessage {
	
	public interface GetReq extends MessageReq<GetReply> {
		
		
	}
	
	public interface GetReply extends MessageReply<GetReq>{
		
		void setEnabled(boolean en);
		
		boolean getEnabled();
		
	}
	
	public interface Set extends Message{
		
		void setEnabled(boolean en);
		
		boolean getEnabled();
		
	}
	
}
