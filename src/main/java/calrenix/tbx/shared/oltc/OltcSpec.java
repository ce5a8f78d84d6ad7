/*
 * Settings contract for an OLTC test. Five nested enums supply the value sets, and the interface
 * pairs a getter with a setter for each setting. The settings cover the analysis times and their
 * mode, the OLTC type, the secondary circuit, three winding roles, the motor current type and a
 * validity flag.
 */
package calrenix.tbx.shared.oltc;

import java.util.List;

public interface OltcSpec {
    enum OltcType {
        NON_VACUUM_R,
        NON_VACUUM_X,
        VACUUM_X,
        VACUUM_R,
        OTHER,
    }

    enum OltcAnalysisTimesType {
        MANUAL_ANALYSIS_TIMES,
        CALCULATED_ANALYSIS_TIMES
    }

    enum SecondaryCircuit {
        OPEN,
        SHORT
    }

    /**
     * One Winding type serves the test, high and low winding settings, so the same value may be
     * given to more than one of them.
     */
    enum Winding {
        PRIMARY,
        SECONDARY,
        TERTIARY;
    }

    enum MotorCurrentType {
        AC,
        DC,
    }

    void setManualAnalysisTimes(List<Double> manualAnalysisTimes);

    List<Double> getManualAnalysisTimes();

    OltcAnalysisTimesType getOltcAnalysisTimesType();

    void setOltcAnalysisTimesType(OltcAnalysisTimesType oltcAnalysisTimesType);

    OltcType getOltcType();

    void setOltcType(OltcType oltcType);

    void setSecondaryCircuit(SecondaryCircuit secondaryCircuit);

    SecondaryCircuit getSecondaryCircuit();

    void setTestWinding(Winding testWinding);

    Winding getTestWinding();

    void setHighWinding(Winding highWinding);

    Winding getHighWinding();

    void setLowWinding(Winding lowWinding);

    Winding getLowWinding();

    void setValidConf(boolean validConf);

    boolean getValidConf();

    MotorCurrentType getMotorCurrentType();

    void setMotorCurrentType(MotorCurrentType motorCurrentType);
}
