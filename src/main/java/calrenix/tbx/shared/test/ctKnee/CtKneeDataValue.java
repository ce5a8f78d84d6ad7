package calrenix.tbx.shared.test.ctKnee;

/**
 * The Class CtKneeDataValue.
 */
public class CtKneeDataValue implements CtKneeEvent.CtKneeValue {

    /**
     * Instantiates a new CtKneeDataValue.
     *
     * @param standard The standard.
     * @param kneeI The knee current.
     * @param kneeU The knee voltage.
     */
    public CtKneeDataValue(CtKneeEvent.CalcStandard standard, Double kneeI, Double kneeU) {
        // All three values are stored as given with no check, so a null standard or null knee
        // value is accepted here.
        this.standard = standard;
        this.kneeI = kneeI;
        this.kneeU = kneeU;
    }
    /**
     * Boxed Double, so either knee value can be null, and callers unboxing getKneeI or getKneeU
     * must check for null first.
     */
    private Double kneeI;
    private Double kneeU;
    private calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CalcStandard standard; 

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#getKneeI()
     */
    @Override
    public Double getKneeI() {
        return kneeI;
    }

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#setKneeI(java.lang.Double)
     */
    @Override
    public void setKneeI(Double kneeI) {
        this.kneeI = kneeI;
    }

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#getKneeU()
     */
    @Override
    public Double getKneeU() {
        return kneeU;
    }

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#setKneeU(java.lang.Double)
     */
    @Override
    public void setKneeU(Double kneeU) {
        this.kneeU = kneeU;
    }

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#getStandard()
     */
    @Override
    public calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CalcStandard getStandard() {
        return standard;
    }

    /* (non-Javadoc)
     * @see calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CtKneeValue#setStandard(calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CalcStandard)
     */
    @Override
    public void setStandard(calrenix.tbx.shared.test.ctKnee.CtKneeEvent.CalcStandard standard) {
        // Changes the standard only; the knee current and voltage keep the values they already
        // had.
        this.standard = standard;
    }

}
