/*
 * Message that names which kind of test object it describes and carries a trigger level and break
 * time as doubles.
 */
package calrenix.tbx.shared.simulator.params;

import calrenix.tbx.shared.Message;

public interface RelayParamReq extends Message {
    /**
     * The three kinds of test object the request can name.
     */
    public enum TestObjectType
    {
        OC_RELAY,
        UV_RELAY,
        CB
    }
    public void setTestObjectType(TestObjectType relayType);
    public TestObjectType getTestObjectType();
    public void setTrigLevel(double level);
    public double getTrigLevel();
    public void setBreakTime(double time);
    public double getBreakTime();
}
