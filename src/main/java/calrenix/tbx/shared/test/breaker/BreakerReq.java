/*
 * Request that drives a breaker test: an action, an operation sequence with delays, a measure
 * time, and main and PIR contact resistances. The numeric fields are boxed, so any of them may be
 * left null.
 */
package calrenix.tbx.shared.test.breaker;

import calrenix.tbx.shared.MessageReq;

public interface BreakerReq extends MessageReq<BreakerReply> {

	public enum Action {
		INIT,
		UNINIT, 
		RUN, OPERATE, 
		SETUP, STOP
	}
	
	void setAction( Action req );
	
	Action getAction();
	
	void setMeasureTime(Integer measureTime);

	Integer getMeasureTime();
	
	void setBreakerSequence( BreakerSequence breakerSequence );
	
	BreakerSequence getBreakerSequence();
	
	void setContactResistanceMain( Double contactResistanceMain );
	
	Double getContactResistanceMain();
	
	void setContactResistancePIR( Double contactResistancePIR );
	
	Double getContactResistancePIR();
	
}
