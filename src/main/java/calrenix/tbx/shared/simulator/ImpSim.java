/*
 * Subclass of Imp whose stop reports success and does nothing else.
 */
package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.impedence.Imp;
import calrenix.tbx.shared.test.impedence.ImpEvent;
import calrenix.tbx.shared.test.impedence.ImpReq;

public class ImpSim extends Imp {

	
	public ImpSim(ITestData<ImpEvent, ImpReq> testData) {
		super(testData);
	}

	@Override
	public boolean stop() {
		return true;
	}

}
