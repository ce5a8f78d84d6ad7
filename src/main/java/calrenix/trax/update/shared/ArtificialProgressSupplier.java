package calrenix.trax.update.shared;

import java.rmi.RemoteException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Module for timer-based artificial progress updates sent to a progress bar.
 * 
 * Construction should happen using one of the static methods that predefine
 * the expected execution times for calculating the progress timing. An instance
 * can be reused since the progress timer will be canceled and spawned again,
 * if necessary.
 */
public class ArtificialProgressSupplier {
    
    /** The progress consumer for updating a progress bar. */
    ProgressConsumer progressConsumer;
    
    /** How much of the progress was already completed before creating the artificial progress. */
    private double fractionCompletedAtStart = 0;
    /** How much progress is still missing when creating the artificial progress. */
    private double fractionForNewProgress = 1;
    
    /** The timer start time, set when starting the timed progress. */
    private long startTime = 0;
    /** Milliseconds between successive updates. */
    private long msecInterval = 0;
    /** Total time of the calculation in the unit of msec. */
    private long msecTotalTime = 0;
    
    /** The actual timer which schedules the progress updates. */
    private Timer progressTimer = null;
    
    /** The update interval of the progress. */
    private static final long PROGRESS_UPDATE_INTERVAL = 500;
    
    /** The fraction of the packet extraction progress at the entire updater progress. */
    public static final double PKG_EXTRACTION_PROGRESS_FRACTION = 0.5;
    /** The expected running time for the packet extraction for progress updates in msec. */
    private static final long PKG_EXTRACTION_PROGRESS_TOTAL_TIME = 240000; // 4 min
    
    /**
     * Create a new artificial progress supplier with predefined properties regarding
     * the fraction of the packet extraction progress and the total time.
     */
    static public ArtificialProgressSupplier createPkgExtractionProgressSupplier(ProgressConsumer progressConsumer) {
        // Extraction starts at 0.5 and climbs to 1.0 over 240 s, so each 500 ms tick adds 0.5 *
        // 500 / 240000, about 0.001.
        return new ArtificialProgressSupplier(
                progressConsumer,
                PKG_EXTRACTION_PROGRESS_FRACTION,
                PROGRESS_UPDATE_INTERVAL,
                PKG_EXTRACTION_PROGRESS_TOTAL_TIME);
    }
    
    /** The fraction of the rootfs installation progress at the entire updater progress. */
    public static final double ROOTFS_INSTALLATION_PROGRESS_FRACTION = 1.0;
    /** The expected running time for the rootfs installation for progress updates in msec. */
    private static final long ROOTFS_INSTALLATION_PROGRESS_TOTAL_TIME = 120000; // 2 min
    
    /**
     * Create a new artificial progress supplier with predefined properties regarding
     * the fraction of the rootfs installation progress and the total time.
     */
    static public ArtificialProgressSupplier createRootfsInstallationProgressSupplier(ProgressConsumer progressConsumer) {
        // Starts at 0.0, so the whole range 0 to 1 is covered over 120 s, about 0.004 per 500 ms
        // tick.
        return new ArtificialProgressSupplier(
                progressConsumer,
                0.0,
                PROGRESS_UPDATE_INTERVAL,
                ROOTFS_INSTALLATION_PROGRESS_TOTAL_TIME);
    }
    
    /**
     * Create a new artificial progress supplier with a given timing and at which
     * starting point of the entire updater progress this is initialized.
     * 
     * @param fractionCompletedAtStart How much of the progress was already completed before this calculation.
     * @param msecInterval Milliseconds between successive updates.
     * @param msecTotalTime Total time of the calculation in the unit of msec.
     */
    public ArtificialProgressSupplier(ProgressConsumer progressConsumer, double fractionCompletedAtStart,
                                      long msecInterval, long msecTotalTime) {
        this.progressConsumer = progressConsumer;
        this.fractionCompletedAtStart = fractionCompletedAtStart;
        // Clamped at 0 so that a start fraction above 1 gives no negative share. For example, 0.5
        // leaves 0.5.
        this.fractionForNewProgress = Math.max(1 - fractionCompletedAtStart, 0);
        this.msecInterval = msecInterval;
        this.msecTotalTime = msecTotalTime;
    }
    
    /**
     * Start calculating and sending artificial progress updates.
     */
    public void startTimedProgress() {
        
        // cancel timer if necessary
        if (null != progressTimer) {
            // Cancels the earlier timer so that a restarted instance never has two timers sending
            // interleaved values.
            progressTimer.cancel();
        }
        
        // A cancelled Timer cannot schedule again, so every start needs a fresh one.
        progressTimer = new Timer();
        // Resetting the start time makes a restart begin again at fractionCompletedAtStart.
        startTime = System.currentTimeMillis();
        // The first tick comes after one interval, then one every interval, on the Timer's own
        // thread.
        progressTimer.schedule(new TimerTask() {
            public void run() {
                double progress = calculateProgress();
                // Values of 1 or more are never sent, and this class always sends finished as
                // false. Completion must be reported by whoever drives the real work.
                if (!fullProgressReached(progress)) {
                    sendProgress(progress, false);
                }
                else {
                    // Cancelling from inside the task lets this run finish and stops all later
                    // runs.
                    progressTimer.cancel();
                }
            }
        }, msecInterval, msecInterval);
    }
    
    /**
     * Stop calculating and sending artificial progress updates.
     */
    public void stop() {
        // Requires startTimedProgress to have been called first, since progressTimer is null until
        // then. Calling it twice is harmless.
        progressTimer.cancel();
    }
    
    /**
     * Calculate the progress based on the passed time.
     * 
     * @return The calculated progress between 0 and 1.
     */
    private double calculateProgress() {
        
        long msecNow = System.currentTimeMillis();
        long msecTimeDiff = msecNow - startTime;
        
        // Without this guard the division would yield Infinity or NaN. With it, every tick reports
        // 0 and full progress is never reached.
        if (0 == msecTotalTime) {
            return 0;
        }
        else {
            // Example for extraction after 120 s: 0.5 + 0.5 * 120000 / 240000 = 0.75. After 240 s
            // the result passes 1 and the timer cancels itself.
            return fractionCompletedAtStart + (fractionForNewProgress * msecTimeDiff / msecTotalTime);
        }
    }
    
    /**
     * Send calculated progress to the progress consumers.
     * 
     * @param progress The progress as fraction between 0 and 1.
     * @param finished Whether the progress has finished.
     */
    private void sendProgress(double progress, boolean finished) {
        
        try {
            if (null != progressConsumer) {
                progressConsumer.accept(progress, finished, null, null);
            }
        }
        catch (RemoteException e) {
            // A failed remote call is only printed, and the timer keeps ticking.
            e.printStackTrace();
        }
    }
    
    /**
     * @param progress The progress as fraction between 0 and 1.
     * @return Whether the progress is completed.
     */
    private boolean fullProgressReached(double progress) {
        // Exactly 1.0 counts as complete.
        return progress >= 1;
    }
}
