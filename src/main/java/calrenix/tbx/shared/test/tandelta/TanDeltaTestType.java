/*
 * Tan delta test types. Each has a distinct power-of-two number, so any combination of types maps
 * to a unique integer.
 */
package calrenix.tbx.shared.test.tandelta;

public enum TanDeltaTestType {
    PF(1), TIPUP(2), FREQUENCY(4), EXCITATION(8), MANUAL(16);
    private final int number;
    TanDeltaTestType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
