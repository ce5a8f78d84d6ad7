/*
 * Keeps a running sum of the last capacity samples, so the average costs one division and not a
 * pass over the array.
 */
package calrenix.trax.common.filterBuf;

/**
 * Implementation of a buffer for the moving average filter.
 */
public class MovingAverageBuffer extends CircularBuffer {
  
  protected double accumulator;

  
  public MovingAverageBuffer(int capacity) {
    super(capacity);
  }
  
  @Override
  public void add(double value) {
    // Subtracts the sample about to be overwritten: with capacity 3, sum 6 after 1, 2, 3 becomes 6
    // + 4 − 1 = 9 on adding 4.
    accumulator += value - buffer[pos];   
    super.add(value);
  }

  public double getAverage() {
    return getAccumulator() / getSize();
  }
  
  public double getAccumulator() {
    return accumulator;
  }
  
  @Override
  public void reset() {
    super.reset();
    accumulator = 0;
  }
}
