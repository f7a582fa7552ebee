/*
 * Named integer constants, each name ending in the number it holds.
 */
package unnamed;

public interface NumericConstants {
    int LEVEL_3 = 3;
    int LEVEL_5 = 5;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_6 = 6;
    int LEVEL_12 = 12;
    int LEVEL_4 = 4;
    int LEVEL_11 = 11;
}
