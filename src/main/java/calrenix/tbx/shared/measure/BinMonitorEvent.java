package calrenix.tbx.shared.measure;

import calrenix.tbx.shared.MessageEvent;

/**Event containing the binary channel state of a specific channel #.
 * Generated anytime the monitor is enabled on the relevant channels and
 * a change in state is detected.
 */
public interface BinMonitorEvent extends MessageEvent
{
    public void setChannel( int channel );
    public int getChannel();
    
    /**true = 1, false = 0 */
    public void setLevel( boolean level );
    public boolean getLevel();
    
    /**system time in milliseconds since 1 Jan 1970 i.e. java System.currentTimeMillis */
    public void setTimeStamp( long timeMsec);
    /**
     * Wall-clock milliseconds can jump when the system clock is adjusted, so differences between
     * stamps are not exact intervals.
     */
    public long getTimeStamp();
}
