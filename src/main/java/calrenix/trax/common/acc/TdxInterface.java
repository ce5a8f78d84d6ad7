package calrenix.trax.common.acc;

import calrenix.tbx.shared.acc.tdx.TdxStatus;

/**
 * Read by TdxMessageHandler to build status and temperature events; a null instance there means no
 * module is attached.
 */
public interface TdxInterface {

	/**
	 * Returns the version of the current TDX module.
	 * @return The version parsed from the module.
	 */
	String getVersion();

	/**
	 * Returns the serial number of the current TDX module.
	 * @return The serial number parsed from the module.
	 */
	String getSerial();
	
	/**
	 * Gets the internal temperature sensor for the module.
	 * @return The reported temperature.
	 */
	double getTemperature();
	
	/**
	 * Returns the most recent calibration date for the given TDX module.
	 * @return The most recent date.
	 */
	long getCalibrationDate();
	
	/**
	 * Gets the current TDX status.
	 * @return @see TdxStatus
	 */
	TdxStatus getStatus();
	
}
