package calrenix.trax.common.filterBuf;

/** 
 * Implementation of the basic double fifo for the moving average and rms methods.
 * Calculations are delegated to the internal methods.
 */
public class CircularBuffer {
 protected int capacity;
 protected double buffer[];
 protected int pos;
 protected int size;
 
 public CircularBuffer(int capacity) {
   this.capacity = capacity;
   reset();
 }
 
 public void add(double value) {
   // pos is the next slot to write and wraps. For example, with capacity 3 the writes go to slots
   // 0, 1, 2, 0.
   buffer[pos++] = value;
   pos %= capacity;
   
   if(size < capacity) updateSize(); // size never exceeds capacity - so we can save a few cpu cycles 
 }
 
 protected void updateSize() {
   size++;
 }
 
 public int getSize() {
   return size;
 }
 
 public void reset() {
   buffer = new double[capacity];
   pos = 0;
   size = 0;
 }
 
}
