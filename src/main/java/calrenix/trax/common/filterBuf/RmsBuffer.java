/*
 * Keeps running sums of the last capacity samples and of their squares, giving the RMS and the RMS
 * with the mean removed.
 */
package calrenix.trax.common.filterBuf;

/**
 * Implementation of a buffer for the moving rms filter.
 */
public class RmsBuffer extends CircularBuffer {

  private double accumulator;
  private double sq_accumulator;

  
  public RmsBuffer(int capacity) {
    super(capacity);
  }
  
  @Override
  public void add(double value) {
    accumulator += value - buffer[pos];
    sq_accumulator += value*value - buffer[pos]*buffer[pos];
    super.add(value);
  }

  public double getRms() {
    return  Math.sqrt(sq_accumulator / getSize());
  }

  
  public double getRmsAc() {
    double rms = Math.sqrt(sq_accumulator / getSize());
    double dc = accumulator / getSize();
    // Mean square minus squared mean, then the root: samples 1 and 3 give mean square 5, mean 2,
    // result √(5 − 4) = 1.
    return  Math.sqrt(rms*rms - dc*dc);    
  }
  
  @Override
  public void reset() {
    super.reset();
    accumulator = 0;
    sq_accumulator = 0;
  }
}
