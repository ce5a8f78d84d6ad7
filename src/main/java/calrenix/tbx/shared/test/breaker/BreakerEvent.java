/*
 * Breaker test event reporting either an error or the completion of a request. It carries the
 * error kind, the computed parameter results, the request it answers, a TraxError status, a
 * recording file name, two sample indices, a sample-index-to-milliseconds value and binary channel
 * results.
 */
package calrenix.tbx.shared.test.breaker;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.BinaryChannelResult;

public interface BreakerEvent extends MessageEvent {
	
	public enum EventType {
		ERROR,
		REQ_DONE
	}
	
	/**
	 * NO_ERROR gives success a value of its own instead of a null error.
	 */
	public enum ErrorType {
		NO_ERROR,
		WRONG_BREAKER_POS,
		TRAX_ERROR,
		ANALYSIS_FAILED
	}

	void setEventType(EventType eventType);

	EventType getEventType();

	void setError(ErrorType error);

	ErrorType getError();

	void setParamResultList(List<BreakerParamResult> paramResultList);

	List<BreakerParamResult> getParamResultList();

	void setBreakerReq(BreakerReq breakerReq);

	BreakerReq getBreakerReq();

	void setStatus(TraxError.Error status);

	TraxError.Error getStatus();

	void setRecordingFile(String recordingFile);

	String getRecordingFile();

	void setFirstRecordingSampleIndex(double firstRecordingSampleIndex);

	double getFirstRecordingSampleIndex();

	void setTimeZeroSampleIndex(double timeZeroSampleIndex);

	double getTimeZeroSampleIndex();

	double getSampleIndexToMs();

	void setSampleIndexToMs(double sampleIndexToMs);

	void setBinaryChannelData(List<BinaryChannelResult> binaryChannelData);

	List<BinaryChannelResult> getBinaryChannelData();
}
