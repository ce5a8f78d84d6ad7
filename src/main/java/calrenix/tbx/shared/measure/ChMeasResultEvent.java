package calrenix.tbx.shared.measure;

import calrenix.tbx.shared.MessageEvent;

/**Event representing the current value on a given measurement channel. */
public interface ChMeasResultEvent extends MessageEvent
{
    /** The channel of this event */
    public void setChannel(Measure.Channel channel);
    public Measure.Channel getChannel();
    
    /** The measurement type for this channel */
    public void setMeasType(ChMeasReq.MeasType measType);
    /**
     * Echoes the request's MeasType so the value can be read in the right unit without the
     * request.
     */
    public ChMeasReq.MeasType getMeasType();
    
    /**
    * Measured value for this channel.
    * Could be volts, amps, degrees, RMV, Integral etc depending on channel and measType.
    */
    public void setValue(double value);
    public double getValue();
    
    public void setTime(double time);
    /**
     * A double, unlike the long millisecond stamp in BinMonitorEvent. No unit is fixed here.
     */
    public double getTime();
    
    public void setPhase(double phase);
    public double getPhase();
}
