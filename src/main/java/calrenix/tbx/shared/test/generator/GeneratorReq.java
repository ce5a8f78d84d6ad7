package calrenix.tbx.shared.test.generator;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.hw.CapabilitiesReq;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq;

/**
 * Interface for the generator request
 */
public interface GeneratorReq extends MessageReq<GeneratorReply> {

	/**
	 * Enum for an generator action type
	 */
	public enum ActionType{	
		/**
		 * Generator.setEverything also takes a value from this set as its actionType parameter.
		 * CHSTART and CHSTOP name the channel monitor, while PHSTART and PHSTOP name the phase
		 * monitor, which also takes a reference channel.
		 */
		INIT,
		UNINIT,
		START,
		RAMP,
		UPDATE,
		STOP,
		OUTPUT,
		CHSTART,
		CHSTOP,
		PHSTART,
		PHSTOP,
		CTRLSTATE,
		INTEGRATION,
		SETGAIN,
	}
	
	/**
	 * @param action the action to set
	 */
	void setAction(ActionType action);

	/**
	 * @return the action
	 */
	ActionType getAction();

	/**
	 * @param output the output to set
	 */
	void setOutput(CapabilitiesReq.Output output);

	/**
	 * @return the output
	 */
	CapabilitiesReq.Output getOutput();


	/**
	 * @param control the control to set
	 */
	void setControl(ControlReq.ControlCh control);

	/**
	 * @return the control
	 */
	ControlReq.ControlCh getControl();
	
	/**
	 * @param controlMode the controlMode to set
	 */
	void setControlMode(ControlReq.ControlMode controlMode);
	
	/**
	 * @return the controlMode
	 */
	ControlReq.ControlMode getControlMode();
	
	/**
	 * @param closed the closed to set
	 */
	void setClosed(boolean closed);
	
	/**
	 * @return the closed
	 */
	boolean getClosed();
	
	/**
	 * @param channel the channel to set
	 */
	void setChannel(Generator.Channel channel);
	
	/**
	 * @return the channel
	 */
	Generator.Channel getChannel();

	/**
	 * @param refChannel the refChannel to set
	 */
	void setRefChannel(Generator.Channel refChannel);

	/**
	 * @return the refChannel
	 */
	Generator.Channel getRefChannel();

	/**
	 * @param measureType the measureType to set
	 */
	void setMeasureType(Generator.MeasType measureType);
	
	/**
	 * @return the measureType
	 */
	Generator.MeasType getMeasureType();

	/**
	 * @param integrationTime the integrationTime to set
	 */
	void setIntegrationTime(double integrationTime);
	
	/**
	 * @return the integrationTime
	 */
	double getIntegrationTime();
	
	/**
	 * @param updateInterval the updateInterval to set
	 */
	void setUpdateInterval(double updateInterval);
	
	/**
	 * @return the updateInterval
	 */
	double getUpdateInterval();
	
	/**
	 * @param avgCount the avgCount to set
	 */
	void setAvgCount(int avgCount);
	
	/**
	 * @return the avgCount
	 */
	int getAvgCount();
	
	/**
	 * @param value the value to set
	 */
	void setValue(double value);
	
	/**
	 * @return the value
	 */
	double getValue();
	
	/**
	 * @param frequency the frequency to set
	 */
	void setFrequency(double frequency);
	
	/**
	 * @return the frequency
	 */
	double getFrequency();
	
	/**
	 * @param maxTime the maxTime to set
	 */
	public void setMaxTime(int maxTime);

	/**
	 * @return the maxTime
	 */
	int getMaxTime();
	
	/**
	 * @param rampStart the rampStart to set
	 */
	void setRampStart(double rampStart);
	
	/**
	 * @return the rampStart
	 */
	double getRampStart();

	/**
	 * @param rampFix the rampFix to set
	 */
	void setRampFix(double rampFix);

	/**
	 * @return the rampFix
	 */
	double getRampFix();
	
	/**
	 * @param rampStop the rampStop to set
	 */
	void setRampStop(double rampStop);

	/**
	 * @return the rampStop
	 */
	public double getRampStop();
	
	/**
	 * @param gain the gain to set
	 */
	void setGain(int gain);
	
	/**
	 * @return the gain
	 */
	int getGain();
	
	
}
