/*
 * Carries sampled series as whole lists: current and voltage as doubles, inverter and time values
 * as integers.
 */
package calrenix.tbx.shared.test;

import java.util.List;

public interface DataCollectorEvent {
	void setCurrentData(List<Double> data);

	List<Double> getCurrentData();

	void setVoltageData(List<Double> data);

	List<Double> getVoltageData();

	void setInverterData(List<Integer> data);

	List<Integer> getInverterData();
	
	void setTimeData(List<Integer> data);

	List<Integer> getTimeData();
}
