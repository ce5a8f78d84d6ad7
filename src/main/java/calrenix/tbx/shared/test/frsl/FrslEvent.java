package calrenix.tbx.shared.test.frsl;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.math.ComplexInterface;
import calrenix.tbx.shared.test.DataCollectorEvent;

/**
 * Interface for the FRSL event class
 */
public interface FrslEvent extends MessageEvent, DataCollectorEvent {

	/**
	 * @param voltage the voltage to set
	 */
	void setVoltage(ComplexInterface voltage);

	/**
	 * @return the voltage
	 */
	ComplexInterface getVoltage();

	/**
	 * @param current the current to set
	 */
	void setCurrent(ComplexInterface current);

	/**
	 * @return the current
	 */
	ComplexInterface getCurrent();

	/**
	 * @param phaseDiff the phaseDiff to set
	 */
	void setPhaseDiff(double phaseDiff);

	/**
	 * @return the phaseDiff
	 */
	double getPhaseDiff();

	/**
	 * @param frequency the frequency to set
	 */
	void setFrequency(double frequency);

	/**
	 * @return the frequency
	 */
	double getFrequency();

	/**
	 * @return the status
	 */
	TraxError.Error getStatus();

	/**
	 * @param status the status to set
	 */
	void setStatus(TraxError.Error status);

	/**
	 * Sets if this is the final measurement.
	 * @param finalEvent True if this is the final measurement.
	 */
	void setFinalEvent(boolean finalEvent);
	
	/**
	 * Gets if this is the final measurement.
	 * @return True if this is the final measurement.
	 */
	boolean getFinalEvent();
		
}
