package unnamed;

/**
 * Used to encapsulate an integer
 */
public class IntBox {

    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
