/*
 * Wraps an owned native object created with no arguments. makeChannelBitMask takes the same inputs
 * as I2cHV's, and getSerial returns an unowned I2cSerial over a native pointer supplied by this
 * object.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cTbx implements Serializable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected I2cTbx(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(I2cTbx obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				traxhwmodJNI.delete_I2cTbx(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public I2cTbx() {
		this(traxhwmodJNI.new_I2cTbx(), true);
	}

	public int makeChannelBitMask(I2cController avrI2c, int lowCurProtBitMask,
			int connectionTypeBitMask, int gainBitMask) {
		// A null avrI2c becomes pointer 0 through getCPtr, and the three masks pass unchanged to
		// the native computation.
		return traxhwmodJNI.I2cTbx_makeChannelBitMask(swigCPtr, this,
				I2cController.getCPtr(avrI2c), avrI2c, lowCurProtBitMask,
				connectionTypeBitMask, gainBitMask);
	}

	public I2cSerial getSerial() {
		// Ownership false means deleting the returned I2cSerial does not free the native object
		// this I2cTbx supplies.
		return new I2cSerial(traxhwmodJNI.I2cTbx_getSerial(swigCPtr, this),
				false);
	}

}
