/*
 * Callbacks for a test run's request outcome and, from BasicTest, for playback completion.
 */
package calrenix.tbx.shared.test;

import calrenix.tbx.shared.error.TraxError;

public interface TestListener {

	public void onTestReqSuccess();

	public void onTestReqError(TraxError.Error status);

	public void onTestPlayingComplete();

}
