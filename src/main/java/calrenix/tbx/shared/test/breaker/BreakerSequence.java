/*
 * Operation string paired with a delay list, one delay per operation character.
 */
package calrenix.tbx.shared.test.breaker;

import java.util.List;

public interface BreakerSequence {

	String getOperations();

	void setOperations(String ops);

	List<Integer> getDelays();

	void setDelays(List<Integer> dels);
}
