/*
 * Merges progress counts reported under different names into one total and forwards it, scaled to
 * a fraction, to a consumer at a limited rate.
 */
package calrenix.trax.update.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class ConsumerConsolidator {
    private Consumer<Double> consumer;
    private Map<String,Long> valueMap = new ConcurrentHashMap<>();
    private long totalSize;
    private long listenerTime;
    private int rate;
    private double fractionCompleteWhenFinished;

    public ConsumerConsolidator(Consumer<Double> consumer, long totalSize, int rate,
            double fractionCompleteWhenFinished) {
        this.consumer = consumer;
        this.totalSize = totalSize;
        this.rate = rate;
        this.fractionCompleteWhenFinished = fractionCompleteWhenFinished;
    }

    /**
     * Replaces the stored count for name and sums all counts. It reports when the total reaches
     * totalSize or rate ms have passed since the last report; listenerTime starts at 0, so the
     * first call reports. Example: counts 30 and 20 of 100 with fraction 0.5 send 0.25.
     */
    public synchronized void update(String name, long i) {
        if (consumer == null)
            return;
        valueMap.put(name, i);
        long total = 0;
        for (double e : valueMap.values())
            total += e;
        
        if (total >= totalSize
                || System.currentTimeMillis() - listenerTime >= rate) {
            consumer.accept((double)total / totalSize * fractionCompleteWhenFinished);
            listenerTime = System.currentTimeMillis();
        }
    }
}
