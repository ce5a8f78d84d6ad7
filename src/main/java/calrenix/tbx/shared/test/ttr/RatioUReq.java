/*
 * Ratio request that adds U1, a maximum current, a stability time and a flag for a changed winding
 * together with a changed tap.
 */
package calrenix.tbx.shared.test.ttr;

public interface RatioUReq extends RatioReq<RatioUReply> {
	/**
	 * The marker value -1, distinct from any positive setting.
	 */
	public static final double AUTO = -1;

	void setU1(double u1);

	double getU1();

	void setIMax(double iMax);

	double getIMax();

	void setStabilityTime(double stabilityTime);

	double getStabilityTime();

	boolean isChangedWindingAndChangedTap();

	void setChangedWindingAndChangedTap(boolean changedWindingAndChangedTap);
}
