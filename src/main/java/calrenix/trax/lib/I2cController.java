/*
 * Java handle for a native controller object: it holds the native pointer and an ownership flag,
 * and passes both the pointer and this wrapper to traxhwmodJNI on every call. There is no public
 * constructor here, so instances come from other wrappers, such as the I2cHV getters, which mark
 * them unowned. Register reads fill a caller-supplied native unsigned-char buffer instead of
 * returning a Java array. getMuxCh maps the native channel integer onto I2cMux.MuxCh.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cController implements Serializable {
  private transient long swigCPtr;
	/**
	 * True only when this wrapper must free the native object in delete.
	 */
	protected transient boolean swigCMemOwn;

	protected I2cController(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper yields pointer 0 rather than throwing a NullPointerException.
	 */
	protected static long getCPtr(I2cController obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clearing the flag before freeing and zeroing the pointer afterward makes repeated calls,
	 * including the one from finalize, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				traxhwmodJNI.delete_I2cController(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void configure() {
		traxhwmodJNI.I2cController_configure(swigCPtr, this);
	}

	public void restart() {
		traxhwmodJNI.I2cController_restart(swigCPtr, this);
	}

    public void write(int byteToWrite) {
        traxhwmodJNI.I2cController_write(swigCPtr, this, byteToWrite);
    }

    public int read() {
        return traxhwmodJNI.I2cController_read(swigCPtr, this);
    }

	/**
	 * Only the raw address of readBytes crosses to native code, and this wrapper does no bounds
	 * check against numBytesToRead.
	 */
	public short readFromReg(long reg, long numBytesToRead, SWIGTYPE_p_unsigned_char readBytes) {
		return traxhwmodJNI.I2cController_readFromReg(swigCPtr, this, reg, numBytesToRead, SWIGTYPE_p_unsigned_char.getCPtr(readBytes));
	}

	public short readFromConfigReg(SWIGTYPE_p_unsigned_char readBytes) {
		return traxhwmodJNI.I2cController_readFromConfigReg(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(readBytes));
	}

	public void setBits(int bitmask) {
		traxhwmodJNI.I2cController_setBits(swigCPtr, this, bitmask);
	}

	public void clearBits(int bitmask) {
		traxhwmodJNI.I2cController_clearBits(swigCPtr, this, bitmask);
	}

	public int getAddress() {
		return traxhwmodJNI.I2cController_getAddress(swigCPtr, this);
	}

	public I2cMux.MuxCh getMuxCh() {
		// swigToEnum throws IllegalArgumentException if the native value matches neither CH0 (0)
		// nor CH1 (1).
		return I2cMux.MuxCh.swigToEnum(traxhwmodJNI.I2cController_getMuxCh(swigCPtr, this));
	}

	public boolean isPowerOn() {
		return traxhwmodJNI.I2cController_isPowerOn(swigCPtr, this);
	}

	public void setPowerOn(boolean on) {
		traxhwmodJNI.I2cController_setPowerOn(swigCPtr, this, on);
	}

	public boolean isPowerAlwaysOn() {
		return traxhwmodJNI.I2cController_isPowerAlwaysOn(swigCPtr, this);
	}

	public boolean isConfigured() {
		return traxhwmodJNI.I2cController_isConfigured(swigCPtr, this);
	}

	public void dumpState() {
		traxhwmodJNI.I2cController_dumpState(swigCPtr, this);
	}

}
