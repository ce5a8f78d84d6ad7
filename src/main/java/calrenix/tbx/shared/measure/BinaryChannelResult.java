package calrenix.tbx.shared.measure;

public interface BinaryChannelResult 
{
    public void setSampleIndex(long sampleIndex);
    public long getSampleIndex();
     
   /**
     * Value regardless of edge detection.
     * @param levelHigh set high / low level
     */
    public void setLevelHigh( boolean levelHigh );
    public boolean getLevelHigh();
    
    /**
     * Uses Measure.BinaryChannel, while BinMonitorEvent identifies channels by an int.
     */
    public void setChannel( Measure.BinaryChannel channel );
    public Measure.BinaryChannel getChannel();
}
