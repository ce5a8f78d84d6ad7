/*
 * Holds one set of material parameters in a native struct that is read and written field by field.
 * Each setX/getX pair forwards swigCPtr to modsmodJNI, so no value is kept on the Java side. The
 * public no-arg constructor takes its address from new_MATERIAL_DATA and owns it, and delete() or
 * finalization hands an owned address to delete_MATERIAL_DATA once. Unlike the traxhwmod wrappers,
 * this class is not Serializable.
 */
package calrenix.trax.lib;

public class MATERIAL_DATA {
  /**
   * Stays 0 after delete(), and every accessor then passes 0 to modsmodJNI.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; with cMemoryOwn false, delete() never calls delete_MATERIAL_DATA.
   */
  protected MATERIAL_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MATERIAL_DATA obj) {
    // Lets callers pass a null MATERIAL_DATA as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag first makes repeated delete() calls, including the one from finalize,
      // skip the native release.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MATERIAL_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMoist(double value) {
    // Values go straight to the native field, so a later getMoist returns whatever that field
    // holds at that moment.
    modsmodJNI.MATERIAL_DATA_moist_set(swigCPtr, this, value);
  }

  public double getMoist() {
    return modsmodJNI.MATERIAL_DATA_moist_get(swigCPtr, this);
  }

  public void setLfdAMP(double value) {
    modsmodJNI.MATERIAL_DATA_lfdAMP_set(swigCPtr, this, value);
  }

  public double getLfdAMP() {
    return modsmodJNI.MATERIAL_DATA_lfdAMP_get(swigCPtr, this);
  }

  public void setLfdN(double value) {
    modsmodJNI.MATERIAL_DATA_lfdN_set(swigCPtr, this, value);
  }

  public double getLfdN() {
    return modsmodJNI.MATERIAL_DATA_lfdN_get(swigCPtr, this);
  }

  public void setSigma(double value) {
    modsmodJNI.MATERIAL_DATA_sigma_set(swigCPtr, this, value);
  }

  public double getSigma() {
    return modsmodJNI.MATERIAL_DATA_sigma_get(swigCPtr, this);
  }

  public void setEpInf(double value) {
    modsmodJNI.MATERIAL_DATA_epInf_set(swigCPtr, this, value);
  }

  public double getEpInf() {
    return modsmodJNI.MATERIAL_DATA_epInf_get(swigCPtr, this);
  }

  public void setCcAlpha1(double value) {
    modsmodJNI.MATERIAL_DATA_ccAlpha1_set(swigCPtr, this, value);
  }

  public double getCcAlpha1() {
    return modsmodJNI.MATERIAL_DATA_ccAlpha1_get(swigCPtr, this);
  }

  public void setCcAmp1(double value) {
    modsmodJNI.MATERIAL_DATA_ccAmp1_set(swigCPtr, this, value);
  }

  public double getCcAmp1() {
    return modsmodJNI.MATERIAL_DATA_ccAmp1_get(swigCPtr, this);
  }

  public void setCcFreq1(double value) {
    modsmodJNI.MATERIAL_DATA_ccFreq1_set(swigCPtr, this, value);
  }

  public double getCcFreq1() {
    return modsmodJNI.MATERIAL_DATA_ccFreq1_get(swigCPtr, this);
  }

  public void setCcAlpha2(double value) {
    modsmodJNI.MATERIAL_DATA_ccAlpha2_set(swigCPtr, this, value);
  }

  public double getCcAlpha2() {
    return modsmodJNI.MATERIAL_DATA_ccAlpha2_get(swigCPtr, this);
  }

  public void setCcAmp2(double value) {
    modsmodJNI.MATERIAL_DATA_ccAmp2_set(swigCPtr, this, value);
  }

  public double getCcAmp2() {
    return modsmodJNI.MATERIAL_DATA_ccAmp2_get(swigCPtr, this);
  }

  public void setCcFreq2(double value) {
    modsmodJNI.MATERIAL_DATA_ccFreq2_set(swigCPtr, this, value);
  }

  public double getCcFreq2() {
    return modsmodJNI.MATERIAL_DATA_ccFreq2_get(swigCPtr, this);
  }

  public void setTempRef(double value) {
    modsmodJNI.MATERIAL_DATA_tempRef_set(swigCPtr, this, value);
  }

  public double getTempRef() {
    return modsmodJNI.MATERIAL_DATA_tempRef_get(swigCPtr, this);
  }

  public void setEev(double value) {
    modsmodJNI.MATERIAL_DATA_eev_set(swigCPtr, this, value);
  }

  public double getEev() {
    return modsmodJNI.MATERIAL_DATA_eev_get(swigCPtr, this);
  }

  public void setTemp(double value) {
    modsmodJNI.MATERIAL_DATA_temp_set(swigCPtr, this, value);
  }

  public double getTemp() {
    return modsmodJNI.MATERIAL_DATA_temp_get(swigCPtr, this);
  }

  public MATERIAL_DATA() {
    // true marks the new native struct as owned by this wrapper.
    this(modsmodJNI.new_MATERIAL_DATA(), true);
  }

}
