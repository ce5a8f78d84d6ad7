/*
 * Defines the request message of the Oltc test, whose reply type is OltcReply, as the MessageReq
 * type argument fixes. ActionType picks the operation. The other setter and getter pairs carry its
 * parameters: output, current, filter, secondary voltage limit, motor current settings, analysis
 * file id and time, stability target and time, maximum recording time, current-drop percentage and
 * an OltcSpec.
 */
package calrenix.tbx.shared.test.oltc;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.oltc.OltcSpec;

public interface OltcReq extends MessageReq<OltcReply> {

    public static enum ActionType {

        INIT, UNINIT, SETUP, STOP, RUN, RECORD, ANALYZEFILE
    }

    public static enum Output {

        DC_1A, DC_1A_AUX, DC_16A, DC_16A_AUX, DC_100A
    }

    void setActionType(ActionType actionType);

    ActionType getActionType();

    public void setOutput(Output output);

    public Output getOutput();

    void setCurrent(double current);

    double getCurrent();

    void setFilter(double filter);

    double getFilter();

    void setSecondaryUMax(double secondaryUMax);

    double getSecondaryUMax();

    void setMotorCurrentOn(boolean motorCurrent);

    boolean getMotorCurrentOn();

    void setMotorCurrentScale(double motorCurrentScale);

    double getMotorCurrentScale();

    void setMotorCurrentMaxCurrent(double motorCurrentMaxCurrent);

    double getMotorCurrentMaxCurrent();

    void setAnalyzeFileId(String analyseFile);

    String getAnalyzeFileId();

    /**
     * The Ttr accessors are spelled "Analyse" while the file id accessors use "Analyze", so
     * callers must match each spelling exactly.
     */
    void setAnalyseTtr(double analyseTtr);

    double getAnalyseTtr();

    void setTargetStability(double targetStability);

    double getTargetStability();

    /**
     * Stability time is the only int among the time settings; the others are doubles.
     */
    void setStabilityTime(int stabilityTime);

    int getStabilityTime();

    void setMaxRecTime(double maxRecTime);

    double getMaxRecTime();

    void setMotorCurrentRatio(double motorCurrentRatio);

    double getMotorCurrentRatio();

    void setCurrentDropPercent(double currentDropPercent);

    double getCurrentDropPercent();

    public OltcSpec getOltcSpec();

    public void setOltcSpec(OltcSpec spec);
}
