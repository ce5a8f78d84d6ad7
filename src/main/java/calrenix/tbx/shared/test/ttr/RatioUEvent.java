/*
 * Adds U1, U2, a current and a frequency to the ratio event fields. Ttr reads these in handleEvent
 * and sets them in addData.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioUEvent extends RatioEvent {
	void setU1(double u1);

	double getU1();

	void setU2(double u2);

	double getU2();

	void setCurrent(double current);

	double getCurrent();

	void setFrequency(double frequency);

	public double getFrequency();
}
