package unnamed;

/** A typed parameter or event: an int id telling what it is, and an optional value. */
public class BaseParam<T> {

    private int id;
    private T value;

    public BaseParam() {
    }

    public BaseParam(int id) {
        this.id = id;
    }

    public BaseParam(int id, T value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public T getValue() {
        return value;
    }
}
