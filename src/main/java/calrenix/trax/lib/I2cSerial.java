/*
 * Wraps a native object that reads a serial value returned as an opaque u64 handle. Three
 * constructor overloads map to distinct native constructors that take an I2cBase pointer plus an
 * optional address and override flag. readSerial returns a new owned handle on each call, which
 * frees its native value when deleted or finalized.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cSerial implements Serializable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected I2cSerial(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(I2cSerial obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				traxhwmodJNI.delete_I2cSerial(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The shorter overloads call separate native constructors instead of filling in Java-side
	 * default arguments.
	 */
	public I2cSerial(SWIGTYPE_p_traxhw__I2cBase i2cBase, int add,
			boolean overrideLockI2c) {
		this(traxhwmodJNI.new_I2cSerial__SWIG_0(SWIGTYPE_p_traxhw__I2cBase
				.getCPtr(i2cBase), add, overrideLockI2c), true);
	}

	public I2cSerial(SWIGTYPE_p_traxhw__I2cBase i2cBase, int add) {
		this(traxhwmodJNI.new_I2cSerial__SWIG_1(SWIGTYPE_p_traxhw__I2cBase
				.getCPtr(i2cBase), add), true);
	}

	public I2cSerial(SWIGTYPE_p_traxhw__I2cBase i2cBase) {
		this(traxhwmodJNI.new_I2cSerial__SWIG_2(SWIGTYPE_p_traxhw__I2cBase
				.getCPtr(i2cBase)), true);
	}

	public void configure() {
		traxhwmodJNI.I2cSerial_configure(swigCPtr, this);
	}

	public SWIGTYPE_p_u64 readSerial(boolean includeCrc) {
		return new SWIGTYPE_p_u64(traxhwmodJNI.I2cSerial_readSerial__SWIG_0(
				swigCPtr, this, includeCrc), true);
	}

	public SWIGTYPE_p_u64 readSerial() {
		return new SWIGTYPE_p_u64(traxhwmodJNI.I2cSerial_readSerial__SWIG_1(
				swigCPtr, this), true);
	}

	/**
	 * Fetched once by a native call when the class is initialized, not on each use.
	 */
	public static final long I2C_SERIAL_ADD = traxhwmodJNI
			.I2cSerial_I2C_SERIAL_ADD_get();

}
