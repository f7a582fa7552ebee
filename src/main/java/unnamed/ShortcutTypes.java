/*
 * Integer codes for shortcut types, grouped as 1–4, 11–13 and 21–23.
 */
package unnamed;

public interface ShortcutTypes {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;

    int TYPE_11 = 11;
    int TYPE_12 = 12;
    int TYPE_13 = 13;

    int TYPE_21 = 21;
    int TYPE_22 = 22;
    int TYPE_23 = 23;
}
