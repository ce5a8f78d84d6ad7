/*
 * Checked exception that reports an analyzer failure as one Error constant. No text is passed to
 * the Exception constructor, so getMessage returns null, and callers read getError instead.
 */
package calrenix.tbx.shared.error;

public class OltcAnalyzerException extends Exception
{
    public enum Error
    {
        NO_ERROR,
        BAD_FILE,
        STEPS_NOT_FOUND,
        CHANNELS_MISSING,
        TTR_CALC_FAILED,
        ANALYSIS_FAILED,
        RECORDING_TAG_ERROR
    }

    private Error error;

    public OltcAnalyzerException(Error err)
    {
        this.error = err;
    }

    public Error getError()
    {
        return this.error;
    }
}
