/*
 * Four int constants, 1 through 4, that implementers or referencing classes can use as state
 * codes.
 */
package unnamed;

// 通用常量类
public interface StateConstants {
    int STATE_ONE = 1;

    int STATE_TWO = 2;

    int STATE_THREE = 3;

    int STATE_FOUR = 4;
}
