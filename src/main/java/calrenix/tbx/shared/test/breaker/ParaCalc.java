/*
 * Callback that creates empty parameter results and fills one in for a given parameter number.
 */
package calrenix.tbx.shared.test.breaker;

public interface ParaCalc {
	void Calculate( int nr, BreakerParamResult brpr );
	
	BreakerParamResult CreateParamResult();
}
