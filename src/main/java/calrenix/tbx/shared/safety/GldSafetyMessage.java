/*
 * Groups three message types around one CapabilitiesReq.Output: GetReq is typed by generics to its
 * GetReply, which answers with that output and an enabled flag, and Set sends an output with the
 * enabled flag to apply.
 */
package calrenix.tbx.shared.safety;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.hw.CapabilitiesReq;

public interface GldSafetyMessage {
	
	public interface GetReq extends MessageReq<GetReply> {
		
		void setOutput(CapabilitiesReq.Output output);
		
		CapabilitiesReq.Output getOutput();
		
	}
	
	public interface GetReply extends MessageReply<GetReq>{
		
		void setOutput(CapabilitiesReq.Output output);
		
		CapabilitiesReq.Output getOutput();
		
		void setEnabled(boolean en);
		
		boolean getEnabled();
		
	}
	
	public interface Set extends Message{
		
		void setOutput(CapabilitiesReq.Output output);
		
		CapabilitiesReq.Output getOutput();
		
		void setEnabled(boolean en);
		
		boolean getEnabled();
		
	}
	
}
