package calrenix.trax.common.recordfile;

import java.nio.ByteBuffer;

/**
 * The Class ChunkFileData.
 */
class ChunkFileData {
	/**
	 * Holds one channel's sample view and its divisor.
	 */
	private int scale;
	private ByteBuffer data;

	/**
	 * Gets the scale.
	 *
	 * @return the scale
	 */
	int getScale() {
		return scale;
	}

	/**
	 * Sets the scale.
	 *
	 * @param scale the new scale
	 */
	void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * Gets the data.
	 *
	 * @return the data
	 */
	ByteBuffer getData() {
		return data;
	}

	/**
	 * Sets the data.
	 *
	 * @param data the new data
	 */
	void setData(ByteBuffer data) {
		this.data = data;
	}

	/**
	 * Gets the next.
	 *
	 * @return the next
	 */
	public float getNext() {
		// Example: the raw value 500 with scale 100 gives 5.0. A scale of 0 gives Infinity, or NaN
		// for a raw 0.
		return (float) data.getShort() / scale;
	}

	/**
	 * Checks for next.
	 *
	 * @return true, if successful
	 */
	public boolean hasNext() {
		return data.hasRemaining();
	}
}
