/*
 * Wraps a native multiplexer object built from an I2cBase pointer and a short address.
 * setChEnabled forwards one MuxCh channel as its integer value. MuxCh also decodes the channel
 * integers returned by I2cController.getMuxCh through swigToEnum.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cMux implements Serializable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected I2cMux(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(I2cMux obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				traxhwmodJNI.delete_I2cMux(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The created native object is owned, so delete or finalize frees it; muxAdd is passed
	 * unchanged.
	 */
	public I2cMux(SWIGTYPE_p_traxhw__I2cBase i2cBase, short muxAdd) {
		this(traxhwmodJNI.new_I2cMux(SWIGTYPE_p_traxhw__I2cBase.getCPtr(
				i2cBase), muxAdd), true);
	}

	public void setChEnabled(MuxCh mCh) {
		traxhwmodJNI.I2cMux_setChEnabled(swigCPtr, this, mCh.swigValue());
	}

	public final static class MuxCh {
		public final static I2cMux.MuxCh CH0 = new I2cMux.MuxCh("CH0");
		public final static I2cMux.MuxCh CH1 = new I2cMux.MuxCh("CH1");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * With only CH0=0 and CH1=1, the values 0 and 1 hit the direct index; any other value,
		 * such as -1, falls through the scan and throws IllegalArgumentException.
		 */
		public static I2cMux.MuxCh swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException(
					"No enum " + MuxCh.class + " with value " + swigValue);
		}

		private MuxCh(String swigName) {
			this.swigName = swigName;
			// CH0 and CH1 are initialized before swigNext's own initializer runs, so they read its
			// default 0 and get 0 and 1; swigNext is then reset to 0.
			swigValue = swigNext++;
		}

		private MuxCh(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private MuxCh(String swigName, I2cMux.MuxCh swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		/**
		 * Listing the constants in value order keeps index equal to value.
		 */
		private static I2cMux.MuxCh[] swigValues = { CH0, CH1 };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

}
