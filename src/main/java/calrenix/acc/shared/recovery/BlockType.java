/*
 * Names the kinds of recovery block, RAW as 0 and ELF as 1; name() indexes the names array
 * directly, so any other value throws ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.recovery;

public final class BlockType {
	private BlockType() {
	}

	static public final byte RAW = 0;
	static public final byte ELF = 1;

	static public final String names[] = { "RAW", "ELF", };

	static public String name(int e) {
		return names[e];
	}
}
