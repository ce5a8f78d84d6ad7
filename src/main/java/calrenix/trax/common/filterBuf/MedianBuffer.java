package calrenix.trax.common.filterBuf;

import calrenix.trax.common.QuickSelect;

/**
 * Implementation of a buffer for the circular median filter.
 */
public class MedianBuffer extends CircularBuffer {
  
  private int k = 0;
  
  public MedianBuffer(int capacity) {
    super(capacity);
  }

  
  @Override
  protected void updateSize() {
    size++;
    // For example, size 4 gives k=2 and size 5 gives k=2.
    k = size/2;// k gets updated with the new buffer size to calculate the median over the right number of samples
  }

  public double getMedian() {
    // Selects over a copy. Slots fill from 0, so indices 0..size-1 always hold the current
    // samples.
    double workBuffer[] = buffer.clone();
    return QuickSelect.select(workBuffer, k, 0, size-1);
  }  
  
  @Override
  public void reset() {
    super.reset();
    k = 0;
  }
}
