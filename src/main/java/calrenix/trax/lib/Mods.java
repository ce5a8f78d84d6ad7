/*
 * Wraps one native object, kept as the address in swigCPtr, and forwards each method to a static
 * native in modsmodJNI along with that address and this object. Wrappers from create() are built
 * with ownership false, so delete() and finalize only zero the address and never free the native
 * object; only a wrapper built with cMemoryOwn true frees it. After delete() the address is 0, and
 * later calls pass 0 to the native side. Vector, Complex, pointer and enum arguments are turned
 * into addresses or int values here before each call.
 */
package calrenix.trax.lib;

public class Mods {
  /**
   * Native address that is the first argument of every native call; 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; create() always leaves it false.
   */
  protected transient boolean swigCMemOwn;

  protected Mods(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper becomes address 0, so callers can pass an absent object without a null check.
   */
  protected static long getCPtr(Mods obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the flag is cleared before the native delete, so several delete() calls or a
   * concurrent finalize free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_Mods(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Mods create() {
    long cPtr = modsmodJNI.Mods_create();
    // A zero address from the native side yields null instead of a wrapper around 0.
    return (cPtr == 0) ? null : new Mods(cPtr, false);
  }

  /**
   * Passing this with the address keeps the wrapper reachable for the whole native call, so
   * finalize cannot clear the address part way through.
   */
  public void cache(int material, double freq, double temp) {
    modsmodJNI.Mods_cache(swigCPtr, this, material, freq, temp);
  }

  public void setGeometry(double x, double y) {
    modsmodJNI.Mods_setGeometry(swigCPtr, this, x, y);
  }

  public void setGeometryLimit(double minx, double maxx, double miny, double maxy) {
    modsmodJNI.Mods_setGeometryLimit(swigCPtr, this, minx, maxx, miny, maxy);
  }

  public double getGeometryX() {
    return modsmodJNI.Mods_getGeometryX(swigCPtr, this);
  }

  public double getGeometryY() {
    return modsmodJNI.Mods_getGeometryY(swigCPtr, this);
  }

  /**
   * Two overloads: one takes only a name string, the other also takes a MaterialDataVector, passed
   * as both address and object.
   */
  public int loadMaterial1(SWIGTYPE_p_std__wstring szFileName) {
    return modsmodJNI.Mods_loadMaterial1__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__wstring.getCPtr(szFileName));
  }

  public int loadMaterial1(SWIGTYPE_p_std__wstring szName, MaterialDataVector data) {
    return modsmodJNI.Mods_loadMaterial1__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__wstring.getCPtr(szName), MaterialDataVector.getCPtr(data), data);
  }

  public boolean unloadMaterial1(int material) {
    return modsmodJNI.Mods_unloadMaterial1(swigCPtr, this, material);
  }

  public long getMaterialCount() {
    return modsmodJNI.Mods_getMaterialCount(swigCPtr, this);
  }

  public SWIGTYPE_p_std__wstring getMaterialName(int material) {
    // The returned handle holds only the address; the wrapper's constructor does not use its
    // second argument.
    return new SWIGTYPE_p_std__wstring(modsmodJNI.Mods_getMaterialName(swigCPtr, this, material), true);
  }

  public void setMaterial1(int material) {
    modsmodJNI.Mods_setMaterial1(swigCPtr, this, material);
  }

  public void setTemperature(double temp) {
    modsmodJNI.Mods_setTemperature(swigCPtr, this, temp);
  }

  public double getTemperature() {
    return modsmodJNI.Mods_getTemperature(swigCPtr, this);
  }

  public void setMoisture(double moist) {
    modsmodJNI.Mods_setMoisture(swigCPtr, this, moist);
  }

  public void setMoistureLimit(double minmoist, double maxmoist) {
    modsmodJNI.Mods_setMoistureLimit(swigCPtr, this, minmoist, maxmoist);
  }

  public double getMoisture() {
    return modsmodJNI.Mods_getMoisture(swigCPtr, this);
  }

  public void setMaterial2(int material) {
    modsmodJNI.Mods_setMaterial2(swigCPtr, this, material);
  }

  public void setPermitivity(double perm) {
    modsmodJNI.Mods_setPermitivity(swigCPtr, this, perm);
  }

  public double getPermitivity() {
    return modsmodJNI.Mods_getPermitivity(swigCPtr, this);
  }

  public void setConductivity(double cond) {
    modsmodJNI.Mods_setConductivity(swigCPtr, this, cond);
  }

  public void setConductivityLimit(double mincond, double maxcond) {
    modsmodJNI.Mods_setConductivityLimit(swigCPtr, this, mincond, maxcond);
  }

  public double getConductivity() {
    return modsmodJNI.Mods_getConductivity(swigCPtr, this);
  }

  public Complex calculateMaterial1(double freq) {
    // The result address goes into a new Complex with true, the flag that in this package's own
    // constructors marks the wrapper as owner.
    return new Complex(modsmodJNI.Mods_calculateMaterial1(swigCPtr, this, freq), true);
  }

  public Complex calculateMaterial2(double freq) {
    return new Complex(modsmodJNI.Mods_calculateMaterial2(swigCPtr, this, freq), true);
  }

  public Complex calculateResponse(Complex epspaper, Complex epsoil, double x, double y) {
    // Each Complex argument is passed as its address and as the object itself, which keeps it
    // reachable during the call.
    return new Complex(modsmodJNI.Mods_calculateResponse(swigCPtr, this, Complex.getCPtr(epspaper), epspaper, Complex.getCPtr(epsoil), epsoil, x, y), true);
  }

  public Complex calculateComplexC(Complex z, double freq) {
    return new Complex(modsmodJNI.Mods_calculateComplexC(swigCPtr, this, Complex.getCPtr(z), z, freq), true);
  }

  public double calculateTanDelta(MODS_MODEL_DATA modelData) {
    return modsmodJNI.Mods_calculateTanDelta(swigCPtr, this, MODS_MODEL_DATA.getCPtr(modelData), modelData);
  }

  public double calculatePowerFactor(MODS_MODEL_DATA modelData) {
    return modsmodJNI.Mods_calculatePowerFactor(swigCPtr, this, MODS_MODEL_DATA.getCPtr(modelData), modelData);
  }

  public double calculateC0(MeasureDataVector measData) {
    return modsmodJNI.Mods_calculateC0__SWIG_0(swigCPtr, this, MeasureDataVector.getCPtr(measData), measData);
  }

  public double calculateC0(MeasureDataVector measData, ModelDataVector modelData) {
    return modsmodJNI.Mods_calculateC0__SWIG_1(swigCPtr, this, MeasureDataVector.getCPtr(measData), measData, ModelDataVector.getCPtr(modelData), modelData);
  }

  public boolean calculateModel(ModelDataVector modelData) {
    return modsmodJNI.Mods_calculateModel(swigCPtr, this, ModelDataVector.getCPtr(modelData), modelData);
  }

  public double calculateError(MeasureDataVector measData, ModelDataVector modelData, double c0, ERROR_METHOD emathod) {
    // The enum is turned into its int with swigValue(), so a null emathod throws
    // NullPointerException before the native call.
    return modsmodJNI.Mods_calculateError(swigCPtr, this, MeasureDataVector.getCPtr(measData), measData, ModelDataVector.getCPtr(modelData), modelData, c0, emathod.swigValue());
  }

  public double match(MeasureDataVector measData, double delta, double step, ERROR_METHOD errorMethod, SWIGTYPE_p_double c0) {
    // c0 is passed only as a native address; a null c0 becomes 0.
    return modsmodJNI.Mods_match(swigCPtr, this, MeasureDataVector.getCPtr(measData), measData, delta, step, errorMethod.swigValue(), SWIGTYPE_p_double.getCPtr(c0));
  }

  public MODS_MATCH_INFO matchInfo(MeasureDataVector measData, double delta, double step, ERROR_METHOD errorMethod) {
    return new MODS_MATCH_INFO(modsmodJNI.Mods_matchInfo(swigCPtr, this, MeasureDataVector.getCPtr(measData), measData, delta, step, errorMethod.swigValue()), true);
  }

}
