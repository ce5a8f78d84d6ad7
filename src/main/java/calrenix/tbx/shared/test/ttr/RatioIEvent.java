/*
 * Adds I1 and I2 values, a voltage and a frequency to the ratio event fields.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioIEvent extends RatioEvent {
    void setI1(double i1);

    double getI1();

    void setI2(double i2);

    double getI2();

    void setVoltage(double voltage);

    public double getVoltage();

    void setFrequency(double frequency);

    public double getFrequency();
}
