/*
 * Describes a tan delta request: an action to perform plus the settings it needs, such as test
 * modes, calibration points, test records, tip-up settings, overall test flags with their
 * voltages, and DFR frequencies. As a MessageReq typed to TdxReply, each request is paired with
 * its reply type at compile time. The nested TestRecord and TdxCalibrationPoint carry per-point
 * voltage, frequency and impedance values.
 */
package calrenix.tbx.shared.test.tandelta;

import java.util.List;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.math.ComplexInterface;

public interface TdxReq extends MessageReq<TdxReply> {
    /**
     * The step the request asks for. Besides setup, run, stop and teardown, it covers RECONNECT,
     * MEASURE and CALIBRATE.
     */
    public enum Action {
        INIT, SETUP, RUN, UPDATE, STOP, UNINIT, RECONNECT, MEASURE, CALIBRATE
    }

    interface TestRecord {
        public void setVoltage(double voltage);

        public double getVoltage();

        public void setFrequency(double frequency);

        public double getFrequency();
    }

    /**
     * One calibration point: a frequency paired with a complex impedance.
     */
    interface TdxCalibrationPoint {
        double getFrequency();
        void setFrequency(double frequency);

        ComplexInterface getImpedance();
        void setImpedance(ComplexInterface impedance);
    }

    void setTestModes(List<TestMode> testModes);
    List<TestMode> getTestModes();

    void setCalibrationPoints(List<TdxCalibrationPoint> calibrationPoints);
    List<TdxCalibrationPoint> getCalibrationPoints();

    void setNoiseSuppression(boolean noiseSuppression);
    boolean getNoiseSuppression();

    /**
     * Held as a plain int. TanDeltaTestType numbers are distinct bits, so a combination of them
     * fits in one int as their OR, for example PF with TIPUP gives 3.
     */
    void setTestTypeSet(int testTypeSet);
    int getTestTypeSet();

    void setAction(TdxReq.Action action);

    TdxReq.Action getAction();

    void setTestRecords(List<TdxReq.TestRecord> testRecords);

    List<TdxReq.TestRecord> getTestRecords();

    int getTipupSteps();

    void setTipupSteps(int tipupSteps);

    int getTipupMinTime();

    void setTipupMinTime(int tipupMinTime);

    /**
     * TdxCalibrationReply also carries a reference capacitance, under the same accessor names.
     */
    public void setReferenceCapacitance(double referenceCapacitance);
    public double getReferenceCapacitance();
    void setItc(TestMode itc);
    public TestMode getItc();
    public boolean isOverallDFR();
    public boolean isOverallTipup();
    public boolean isMultipleTest();
    public void setMultipleTest(boolean multipleTest);
    public void setOverallTipup(boolean overallTipup);
    public void setOverallDFR(boolean overallDFR);
    public double getTipupVoltageOverall();
    public double getFrequencySweepVoltageOverall();
    public void setTipupVoltageOverall(double tipupVoltageOverall);
    public void setFrequencySweepVoltageOverall(double frequencySweepVoltageOverall);
    /**
     * The PF flag uses a get prefix while the DFR and tip-up flags use is. Implementations must
     * match each name exactly.
     */
    public void setOverallPF(boolean overallPF);
    public boolean getOverallPF();
    /**
     * Both getExcitation and isExcitation are declared, so every implementation must supply both
     * accessors.
     */
    public void setExcitation(boolean excitation);
    public boolean getExcitation();
    public boolean isExcitation();
    public int getTestNumber();
    public void setTestNumber(int testNumber);
    public void setDfrVoltage(double dfrVoltage);
    public double getDfrVoltage();
    /**
     * The setter name keeps the Is prefix, so the accessor pair is setIsManualTest and
     * getIsManualTest.
     */
    public void setIsManualTest(boolean isManualTest);

    public boolean getIsManualTest();
    /**
     * This is the same List<Double> type that SharedTdxUtils.frequencyListFromVoltage takes. That
     * method removes entries from the list it is given, so passing this list there changes it.
     */
    void setDfrFrequencies(List<Double> dfrFrequencies);
    List<Double> getDfrFrequencies();
}
