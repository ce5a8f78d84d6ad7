/*
 * Event interface with three complex values (current, voltage and generator) tied to one
 * frequency, plus a flag marking the final event; unlike ImpEvent it carries no status or running
 * time.
 */
package calrenix.tbx.shared.test.lineimp;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.math.ComplexInterface;

/**
 * LineImpEvent interface
 */
public interface LineImpEvent extends MessageEvent
{
    void setCurrent(ComplexInterface data);
    ComplexInterface getCurrent();
    void setVoltage(ComplexInterface data);
    ComplexInterface getVoltage();
    void setGenerator(ComplexInterface data);
    ComplexInterface getGenerator();
    void setFrequency(double freq);
    double getFrequency();
    void setIsFinalEvent(boolean isFinalEvent);
    boolean getIsFinalEvent();
}
