/*
 * Reply to a BreakerReq that adds the reported breaker state, open or closed, to the inherited
 * status.
 */
package calrenix.tbx.shared.test.breaker;

import calrenix.tbx.shared.test.TestReply;

public interface BreakerReply extends TestReply<BreakerReq> {

	public enum BreakerStateType {
		OPEN,
		CLOSED	
	}
	
	void setBreakerState( BreakerStateType breakerState );
	
	BreakerStateType getBreakerState();
}
