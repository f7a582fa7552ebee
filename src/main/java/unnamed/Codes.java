package unnamed;

public interface Codes {

    interface Status {
        int STATE_IDLE = 1;
        int STATE_ACTIVE = 2;
    }

}
