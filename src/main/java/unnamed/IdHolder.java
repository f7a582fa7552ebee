package unnamed;

public class IdHolder {
    public static final int NONE = -1;
    private int mId;

    public int getValue() {
        return mId;
    }

    public void setValue(int id) {
        mId = id;
    }

}
