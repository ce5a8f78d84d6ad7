/*
 * Base class for tan delta tests on top of BasicTest, typed to TdxEvent events, TdxReq requests
 * and its nested listener interface. As written, events are ignored, every event time is 0 and
 * stop returns false until a subclass overrides these.
 */
package calrenix.tbx.shared.test.tandelta;

import calrenix.tbx.shared.acc.tdx.TdxEvent;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

public abstract class TanDelta extends BasicTest<TdxEvent, TdxReq, TanDelta.TanDeltaListener> {
    public TanDelta(ITestData<TdxEvent, TdxReq> testData) {
        super(testData);
    }

    @Override
    protected void handleEvent(TdxEvent ev) {

    }

    @Override
    protected double getEventTime(TdxEvent ev) {
        return 0;
    }

    @Override
    public boolean stop() {
        return false;
    }

    public interface TanDeltaListener extends TestListener {

    }
}
