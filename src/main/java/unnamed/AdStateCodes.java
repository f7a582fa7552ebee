/*
 * Integer constants one to eight for ad states, as the class comment says; each value equals its
 * name's suffix.
 */
package unnamed;

/**
 * 广告状态
 */
public final class AdStateCodes {

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;
}
