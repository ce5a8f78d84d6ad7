/*
 * Amplifier test event that combines the DataCollectorEvent series with single values for output
 * current, output voltage, inverter, time and measured input, plus a TraxError status and an extra
 * measured-input series.
 */
package calrenix.tbx.shared.test.amplifier;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface AmpEvent extends MessageEvent, DataCollectorEvent {

	void setOutCurrent(double outCurrent);

	double getOutCurrent();

	void setOutVoltage(double outVoltage);

	double getOutVoltage();

	void setInverter(double inverter);

	double getInverter();

	void setTime(double time);

	double getTime();

	void setMeasIn(double measIn);

	double getMeasIn();

	void setStatus(TraxError.Error status);

	TraxError.Error getStatus();

	void setMeasInData(List<Double> measInData);

	List<Double> getMeasInData();
}
