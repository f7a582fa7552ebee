/*
 * Holds shared integer constants: a sentinel marking an invalid value and a default of 1.
 */
package unnamed;

public class DisplayConstants {
    public static final int INVALID_VALUE = -999;
    //默认值
    public static final int DEFAULT_VALUE = 1;

}
