/*
 * Runs a CMx calibration on a TDX through TdxClient.calibrateCmx and blocks the caller until the
 * device reports completion. Progress callbacks print a remaining-time estimate on one console
 * line and settle a CompletableFuture, which the calling thread waits on. When a file name was
 * given, the result file is then read back from the device and parsed with TdxGson.
 */
package calrenix.trax.acc.main;

import java.util.concurrent.CompletableFuture;

import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.acc.tdx.calibration.TdxGson;

/**
 * TDX CMx calibration
 */
public class TdxCmxCalibration
{
    private final TdxClient tdx;

    public TdxCmxCalibration(TdxClient tdx)
    {
        this.tdx = tdx;
    }

    /**
     * Overload with no result file, so nothing is read back after the calibration ends.
     */
    public void cal(double itime, String serial, boolean stopOnError) throws Exception
    {
        cal(null, itime, serial, stopOnError);
    }

    public TdxCalibrationFile cal(String fileName, double itime, String serial, boolean stopOnError) throws Exception
    {
        long startTime = System.currentTimeMillis();

        CompletableFuture<Void> future = new CompletableFuture<>();

        tdx.calibrateCmx(fileName, stopOnError, itime, serial,
                (done, progress, status) ->
                {
                    // Skips near-zero progress before completion, so the estimate below is never
                    // computed from a tiny divisor.
                    if (progress < 0.001 && !done)
                    {
                        return;
                    }

                    long elapsedTime = System.currentTimeMillis() - startTime;
                    // Treats progress as the finished fraction: at progress 0.25 after 30000 ms
                    // the projected total is 120000 ms, leaving 90000 ms, printed as "90 s
                    // remaining".
                    long remainingTime = (long) (elapsedTime / progress) - elapsedTime;
                    String text = (remainingTime / 1000) + " s remaining";
                    // The carriage return and 32-character padding overwrite the previous estimate
                    // in place.
                    System.out.print(String.format("\r%-32s", text));

                    if (done)
                    {
                        System.out.println();

                        if (status)
                        {
                            future.complete(null);
                        }
                        else
                        {
                            future.completeExceptionally(new Exception("Calibration failed"));
                        }
                    }
                });

        // A failed calibration surfaces here as an ExecutionException wrapping the "Calibration
        // failed" exception.
        future.get();

        if (fileName != null)
        {
            String data = tdx.readFile(fileName);
            return TdxGson.create().fromJson(data, TdxCalibrationFile.class);
        }

        return null;
    }
}
