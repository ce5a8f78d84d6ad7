/*
 * Base ratio request, generic over its reply type. It carries an action from INIT to STOP plus run
 * settings: update interval, frequency, int time, ramp-up and ramp-down times, and the AC power
 * output mode. Subtypes bind the reply type and add their own values.
 */
package calrenix.tbx.shared.test.ttr;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.power.AcPower;

public interface RatioReq<T extends RatioReply<?>> extends MessageReq<T> {
    public enum Action {
        INIT, UNINIT, SETUP, RUN, STOP
    }

    void setAction(Action action);

	Action getAction();

	void setUpdateInterval(double updateInterval);

	double getUpdateInterval();

	void setFreq(double freq);

	double getFreq();

	void setIntTime(double intTime);

	double getIntTime();

	void setRampUpTime(double rampUpTime);

	double getRampUpTime();

	void setRampDownTime(double rampDownTime);

	double getRampDownTime();

	void setOutput(AcPower.OutputMode output);

	AcPower.OutputMode getOutput();
}
