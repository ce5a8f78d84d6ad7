/*
 * Wraps an owned native object created from an I2cBase pointer and an address, and forwards
 * configure and set to native code. getDefaultPotValue is static and needs no instance or native
 * pointer of its own.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cPot implements Serializable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected I2cPot(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(I2cPot obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Frees the native object only when owned, then zeroes the pointer so repeated calls,
	 * including finalize, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				traxhwmodJNI.delete_I2cPot(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public I2cPot(SWIGTYPE_p_traxhw__I2cBase i2cBase, int add) {
		this(traxhwmodJNI.new_I2cPot(SWIGTYPE_p_traxhw__I2cBase.getCPtr(
				i2cBase), add), true);
	}

	public void configure() {
		traxhwmodJNI.I2cPot_configure(swigCPtr, this);
	}

	/**
	 * val passes to native code unchanged, with no range check in Java.
	 */
	public void set(int val) {
		traxhwmodJNI.I2cPot_set(swigCPtr, this, val);
	}

	public static short getDefaultPotValue() {
		return traxhwmodJNI.I2cPot_getDefaultPotValue();
	}

}
