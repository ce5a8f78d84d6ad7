package calrenix.trax.common.acc;

import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;

/**
 * Interface for the {@link calrenix.trax.common.acc.TsxMessageHandler TsxMessageHandler}  
 *
 */
public interface TsxInterface {

	/**
	 * Returns the version of the current TSX module.
	 * @return The version parsed from the module.
	 */
	String getVersion();

	/**
	 * Returns the serial number of the current TSX module.
	 * @return The serial number parsed from the module.
	 */
	String getSerial();
	
	/**
	 * Determines if the TSX is discharging.
	 */
	boolean isDischarging();
	
	/**
	 * Operates the all relays on the Tsx.
	 */
	public void setupRelays(TsxSetupRelays.TsxSetupRelaysReq req, TsxSetupRelays.TsxSetupRelaysReply reply) throws Exception;
	
	/**
	 * Sends message to the TSX to disable Safe Mode.
	 */
	boolean disableSafeMode() throws Exception;
	
	/**
	 * Sends message to the TSX to reset internal state variables so it does not refuse operations.
	 * This is equivalent to what happens when the keys are powered on.
	 * @return status
	 */
	boolean resetState() throws Exception;
}
