/*
 * Callback that receives the current reached by a watched model.
 */
package calrenix.tbx.shared.simulator;

public interface IRLListener {

	void onCurrentReached(double current);
	
}
