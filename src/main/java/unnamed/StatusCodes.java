/*
 * Byte status codes plus checks over pairs of them and over a download task's status.
 * isValidTransition lists, for each from-state, the states it may move to, while
 * isForbiddenTransition applies its own per-state table. Both methods share the same first two
 * guards. The byte constants widen to int, so callers pass plain int codes.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class StatusCodes {

    public static final byte STATE_ONE = 0x1;
    public static final byte STATE_TWO = 0x2;
    public static final byte STATE_TEN = 0xa;
    public static final byte STATE_MINUS_ONE = -1;
    public static final byte STATE_ELEVEN = 0xb;
    public static final byte STATE_ZERO = 0x0;
    public static final byte STATE_MINUS_FOUR = -4;
    public static final byte STATE_THREE = 0x3;
    public static final byte STATE_FIVE = 0x5;
    public static final byte STATE_SIX = 0x6;
    public static final byte STATE_FOUR = 0x4;
    public static final byte STATE_MINUS_THREE = -3;
    public static final byte STATE_MINUS_TWO = -2;


    /**
     * Equal states are rejected except for 3 and 5, which may repeat. A negative from-state is
     * never valid. Any other from-state may move to -2 or -1, and after that the switch decides.
     * Examples: 2 to 5 is true, 3 to 3 is true, 0 to 11 is false. From-state 4, or any code not
     * listed, falls to false.
     */
    public static boolean isValidTransition(int fromState, int toState) {
        if (fromState != STATE_THREE && fromState != STATE_FIVE) {
            if (fromState == toState) {
                return false;
            }
        }
        if (isNegative(fromState)) {
            return false;
        }
        if (toState == STATE_MINUS_TWO) {
            return true;
        }

        if (toState == STATE_MINUS_ONE) {
            return true;
        }

        switch (fromState) {
            case STATE_ONE:
                return toState == STATE_SIX;
            case STATE_TWO:
            case STATE_THREE:
                return toState == STATE_MINUS_THREE || toState == STATE_THREE || toState == STATE_FIVE;
            case STATE_FIVE:
            case STATE_SIX:
                return toState == STATE_TWO || toState == STATE_FIVE;
            case STATE_TEN:
                return toState == STATE_ELEVEN;
            case STATE_ELEVEN:
                return toState == STATE_MINUS_FOUR || toState == STATE_MINUS_THREE || toState == STATE_ONE;
            case STATE_ZERO:
                return toState == STATE_TEN;
        }

        return false;
    }

    /**
     * Returns false for equal states other than 3 and 5, for negative from-states, and for moves
     * from 1–6 to 10 or 11. Examples: 6 to 2 is true, 6 to 0 is false, 5 to 5 is true. From-states
     * without a case, such as 0, 4, 10 and 11, return true.
     */
    public static boolean isForbiddenTransition(int fromState, int toState) {
        if (fromState != STATE_THREE && fromState != STATE_FIVE) {
            if (fromState == toState) {
                return false;
            }
        }
        if (isNegative(fromState)) {
            return false;
        }
        if (fromState >= STATE_ONE && fromState <= STATE_SIX && toState >= STATE_TEN && toState <= STATE_ELEVEN) {
            return false;
        }
        switch (fromState) {
            case STATE_ONE:
                // The literal 0 here matches STATE_ZERO.
                return toState != 0;
            case STATE_TWO:
                return toState != STATE_ZERO && toState != STATE_ONE && toState != STATE_SIX;
            case STATE_THREE:
                return toState != STATE_ZERO
                        && toState != STATE_ONE
                        && toState != STATE_TWO
                        && toState != STATE_SIX;
            case STATE_FIVE:
                return toState != STATE_ONE && toState != STATE_SIX;
            case STATE_SIX:
                return toState != STATE_ZERO && toState != STATE_ONE;
        }

        return true;
    }

    /**
     * event must be non-null. The check is true only when the status is 0 or 3.
     */
    public static boolean isIdleOrDone(BaseDownloadTask event) {
        if (event.getStatus() == STATE_ZERO || event.getStatus() == STATE_THREE) {
            return true;
        }
        return false;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }


}
