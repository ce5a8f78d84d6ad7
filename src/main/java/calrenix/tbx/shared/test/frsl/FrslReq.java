package calrenix.tbx.shared.test.frsl;

import java.util.List;

import calrenix.tbx.shared.MessageReq;

/**
 * Interface for the FRSL request
 */
public interface FrslReq extends MessageReq<FrslReply> {

	/**
	 * Frsl measurement types
	 */
	public enum MeasType {
		/**
		 * Frsl measurement kinds. This is a separate type from Generator.MeasType and has no
		 * display names, so values of one cannot be assigned to the other.
		 */
		RMS,
		SINGLE_FREQ,
		RMV
	}
	
	/**
	 * Frsl actions
	 */
	public enum Action {
		INIT,
		UNINIT,
		RUN,
		SETUP,
		STOP,
	}
	
	/**
	 * @param action the action to set
	 */
	void setAction(Action action);

	/**
	 * @return the action
	 */
	Action getAction();

	/**
	 * @param rampUpTime the rampUpTime to set
	 */
	void setRampUpTime(double rampUpTime);

	/**
	 * @return the rampUpTime
	 */
	double getRampUpTime();
	
	/**
	 * @param maxVoltage the maxVoltage to set
	 */
	void setMaxVoltage(double maxVoltage);

	/**
	 * @return the maxVoltage
	 */
	double getMaxVoltage();

	/**
	 * @param maxCurrent the maxCurrent to set
	 */
	void setMaxCurrent(double maxCurrent);

	/**
	 * @return the maxCurrent
	 */
	double getMaxCurrent();

	/**
	 * @param frequencies the frequencies to set
	 */
	void setFrequencies(List<Double> frequencies);

	/**
	 * @return the frequencies
	 */
	List<Double> getFrequencies();
	
}
