/*
 * Groups shared constants into nested interfaces: int codes by category, String keys built by
 * StringDecryptor.decrypt, and the file separator. Interface fields are implicitly public static
 * final. The int fields are compile-time constants that the compiler copies into every class that
 * reads them, so changing one means recompiling all users. The String fields and SEPARATOR are
 * method results, so they are computed when their own interface is first initialized. Every code
 * is a plain int, so the compiler accepts a value from one category where another category is
 * expected.
 */
package unnamed;

import java.io.File;

/*
 * Package Constants
 * Provides centralized constants and enumerations for the unnamed package
 */
public interface PackageConstants {

    /**
     * A method call is not a constant expression, so this runs when PackageConstants is
     * initialized. If decrypt threw there, the first access would fail with
     * ExceptionInInitializerError and later accesses with NoClassDefFoundError.
     */
    String STRING_1 = StringDecryptor.decrypt("");
    String STRING_2 = StringDecryptor.decrypt("");
    /**
     * Copied from File.separator at initialization, so it holds the running platform's separator,
     * a slash on Android, and is not inlined into callers.
     */
    String SEPARATOR = File.separator;

    /*
     * String Constants
     */
    interface StringConstants {
        /**
         * Shares the simple name STRING_1 with the outer field. Code that implements
         * PackageConstants sees the outer one, so this one must be written
         * StringConstants.STRING_1.
         */
        String STRING_1 = StringDecryptor.decrypt("");
        String STRING_2 = StringDecryptor.decrypt("");
    }

    /*
     * State flags
     */
    interface StateFlags {
        /**
         * Values are 1 to 3, but not in declaration order, so a field's position says nothing
         * about its value. Compare codes by name, never by index.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;
    }

    /*
     * View states
     */
    interface ViewStates {
        /**
         * ViewStates and MediaStates both give VALUE_1 to VALUE_6 as 3, 5, 1, 2, 6, 4. They differ
         * only at VALUE_7, 9 against 12, so most numbers cannot show which group they came from.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;

        int VALUE_7 = 9;
    }

    /*
     * Item states
     */
    interface ItemStates {
        /**
         * Values are 1, 2, 3, 4, 8, 9 and 12, which leaves gaps, so they cannot serve directly as
         * indexes into a dense array.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 8;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 9;

        int VALUE_6 = 4;

        int VALUE_7 = 12;
    }
    /*
     * Media item states
     */
    interface MediaStates {
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;

        int VALUE_7 = 12;
    }


    /*
     * Status codes
     */
    interface ErrorCodes {
        /**
         * Seven distinct values: 1 to 4, then 8, 9 and 10.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 9;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 10;

        int VALUE_6 = 4;

        int VALUE_7 = 8;
    }
    /*
     * Result codes
     */
    interface ResultCodes {
        int VALUE_1 = 4;

        int VALUE_2 = 1;

        int VALUE_3 = 2;
    }
    /*
     * Request codes
     */
    interface RequestCodes {
        /**
         * Six values: 1, 2, 4, 8, 9 and 12.
         */
        int VALUE_1 = 4;

        int VALUE_2 = 9;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 12;

        int VALUE_6 = 8;
    }

    /*
     * Loading states
     */
    interface LoadStates {
        int VALUE_1 = 5;

        int VALUE_2 = 1;
        /**
         * Deprecated, so any reference draws a compiler warning. Its value, -1, is the only
         * negative code in the file.
         */
        @Deprecated
        int VALUE_3 = -1;
        int VALUE_4 = 2;
    }
    /*
     * Playback states
     */
    interface PlayerStates {
        /**
         * Uses the same numbers as ItemStates except 5 in place of 3, and they are assigned to
         * different field names.
         */
        int VALUE_1 = 4;

        int VALUE_2 = 8;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 9;

        int VALUE_6 = 5;

        int VALUE_7 = 12;
    }
    /*
     * Sort modes
     */
    interface SortModes {
        int VALUE_1 = 8;

        int VALUE_2 = 1;

        int VALUE_3 = 6;
    }


    /*
     * Display modes
     */
    interface DisplayModes {
        /**
         * Same values as ResultCodes, 4, 1 and 2, in the same order.
         */
        int VALUE_1 = 4;

        int VALUE_2 = 1;

        int VALUE_3 = 2;
    }
    /*
     * Filter modes
     */
    interface FilterModes {
        /**
         * FilterModes covers 1 to 7 exactly once each.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;

        int VALUE_7 = 7;
    }
    /*
     * Resource keys
     */
    interface TextKeys {
        /**
         * TextKeys, LabelKeys, HintKeys and TitleKeys are separate interfaces. Each one is
         * initialized, and its decrypt calls run, only when one of its own String fields is first
         * read.
         */
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");

        String STRING_3 = StringDecryptor.decrypt("");

        String STRING_4 = StringDecryptor.decrypt("");
    }
    /*
     * Label keys
     */
    interface LabelKeys {
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");

        String STRING_3 = StringDecryptor.decrypt("");
    }
    /*
     * Ordering states
     */
    interface OrderStates {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;

        int VALUE_4 = 4;
    }
    /*
     * Boolean flags
     */
    interface BooleanFlags {
        /**
         * BooleanFlags is the only group that uses 0.
         */
        int VALUE_1 = 0;

        int VALUE_2 = 1;
    }

    /*
     * Single flag
     */
    interface OneFlag {
        /**
         * OneFlag and OneFlagSet each hold a single constant equal to 1, so their fields compare
         * equal even though they are different names.
         */
        int VALUE_1 = 1;
    }

    /*
     * Single flag variant
     */
    interface OneFlagSet {
        int VALUE_1 = 1;
    }

    /*
     * Type codes
     */
    interface TypeCodes {
        /**
         * TypeCodes, KindCodes, ActionCodes, ChannelCodes and OrderStates all declare VALUE_1 to
         * VALUE_4 as 3, 1, 2, 4, so a number alone cannot tell these categories apart.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;

        int VALUE_4 = 4;
    }
    /*
     * Kind codes
     */
    interface KindCodes {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;

        int VALUE_4 = 4;
    }
    /*
     * Action codes
     */
    interface ActionCodes {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;

        int VALUE_4 = 4;
    }
    /*
     * Event codes
     */
    interface EventCodes {
        /**
         * EventCodes, SizeModes, AlignModes and StyleModes all map VALUE_1 to VALUE_6 onto 3, 5,
         * 1, 2, 6, 4.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;
    }
    /*
     * Channel codes
     */
    interface ChannelCodes {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;

        int VALUE_4 = 4;
    }

    /*
     * Protocol codes
     */
    interface ProtocolCodes {
        /**
         * Ten distinct values covering 1 to 11 except 8.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 10;

        int VALUE_5 = 2;

        int VALUE_6 = 6;

        int VALUE_7 = 9;

        int VALUE_8 = 4;

        int VALUE_9 = 7;

        int VALUE_10 = 11;
    }
    /*
     * Log levels
     */
    interface LevelCodes {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;
    }
    /*
     * Color modes
     */
    interface ColorModes {
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        /**
         * ColorModes and FilterModes differ only at VALUE_5 and VALUE_7, where ColorModes has 7
         * and 6 and FilterModes has 6 and 7.
         */
        int VALUE_5 = 7;

        int VALUE_6 = 4;

        int VALUE_7 = 6;
    }

    /*
     * Size modes
     */
    interface SizeModes {
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;
    }

    /*
     * Alignment modes
     */
    interface AlignModes {
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;
    }
    /*
     * Style modes
     */
    interface StyleModes {
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 6;

        int VALUE_6 = 4;
    }
    /*
     * Position codes
     */
    interface PositionCodes {
        int VALUE_1 = 3;

        int VALUE_2 = 1;

        int VALUE_3 = 2;
    }


    /*
     * Direction flags
     */
    interface DirectionFlags {
        int VALUE_1 = 1;

        int VALUE_2 = 2;
    }
    /*
     * Group codes
     */
    interface GroupCodes {
        /**
         * Covers 1 to 5, each once.
         */
        int VALUE_1 = 3;

        int VALUE_2 = 5;

        int VALUE_3 = 1;

        int VALUE_4 = 2;

        int VALUE_5 = 4;
    }

    /*
     * Button codes
     */
    interface ButtonCodes {
        /**
         * VALUE_2 and VALUE_7 both equal 5. A switch over these codes can hold only one case label
         * for 5, and a value of 5 does not map back to a single name.
         */
        @Deprecated
        int VALUE_1 = 3;
        @Deprecated
        int VALUE_2 = 5;
        int VALUE_3 = 1;
        int VALUE_4 = 8;
        int VALUE_5 = 2;
        int VALUE_6 = 11;
        int VALUE_7 = 5;
        @Deprecated
        int VALUE_8 = 7;
        int VALUE_9 = 4;
        int VALUE_10 = 6;
        int VALUE_11 = 10;
        int VALUE_12 = 9;
    }

    /*
     * Menu codes
     */
    interface MenuCodes {
        /**
         * Values run from 2 to 15, with no 1. Every value is written out, so deleting a field
         * here, deprecated or not, leaves a gap and renumbers nothing.
         */
        @Deprecated
        int VALUE_1 = 9;

        int VALUE_2 = 5;

        int VALUE_3 = 2;

        int VALUE_4 = 15;

        int VALUE_5 = 10;

        int VALUE_6 = 3;

        int VALUE_7 = 14;

        int VALUE_8 = 13;

        int VALUE_9 = 6;

        int VALUE_10 = 8;

        int VALUE_11 = 4;

        @Deprecated
        int VALUE_12 = 7;

        int VALUE_13 = 12;

        int VALUE_14 = 11;
    }

    /*
     * Dialog codes
     */
    interface DialogCodes {
        /**
         * Eighteen values from 1 to 27, with no 3, 9 to 11, 13, 14, 18, 19 or 24.
         */
        int VALUE_1 = 4;

        int VALUE_2 = 6;

        int VALUE_3 = 1;

        int VALUE_4 = 21;

        int VALUE_5 = 12;

        int VALUE_6 = 2;

        int VALUE_7 = 27;

        int VALUE_8 = 26;

        int VALUE_9 = 20;

        int VALUE_10 = 17;

        int VALUE_11 = 7;

        int VALUE_12 = 8;

        int VALUE_13 = 25;

        int VALUE_14 = 5;

        int VALUE_15 = 23;

        int VALUE_16 = 22;

        int VALUE_17 = 16;

        int VALUE_18 = 15;
    }

    /*
     * Tab codes
     */
    interface TabCodes {
        /**
         * Twelve values: 3, then 5 to 13, then 22 and 23.
         */
        int VALUE_1 = 6;

        int VALUE_2 = 8;

        int VALUE_3 = 3;

        int VALUE_4 = 11;

        int VALUE_5 = 5;

        int VALUE_6 = 23;

        int VALUE_7 = 22;

        int VALUE_8 = 10;

        int VALUE_9 = 7;

        int VALUE_10 = 9;

        int VALUE_11 = 13;

        int VALUE_12 = 12;
    }

    /*
     * Message keys
     */
    interface MessageKeys {
        /**
         * Thirty-six keys. The first read of any MessageKeys field runs all of these decrypt calls
         * once, and later reads reuse the stored strings.
         */
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");

        /**
         * Deprecation only adds compile-time warnings. This decrypt call still runs whenever
         * MessageKeys is initialized.
         */
        @Deprecated
        String STRING_3 = StringDecryptor.decrypt("");

        String STRING_4 = StringDecryptor.decrypt("");

        String STRING_5 = StringDecryptor.decrypt("");

        String STRING_6 = StringDecryptor.decrypt("");

        String STRING_7 = StringDecryptor.decrypt("");

        String STRING_8 = StringDecryptor.decrypt("");

        String STRING_9 = StringDecryptor.decrypt("");

        String STRING_10 = StringDecryptor.decrypt("");

        String STRING_11 = StringDecryptor.decrypt("");

        String STRING_12 = StringDecryptor.decrypt("");

        String STRING_13 = StringDecryptor.decrypt("");

        String STRING_14 = StringDecryptor.decrypt("");

        String STRING_15 = StringDecryptor.decrypt("");

        String STRING_16 = StringDecryptor.decrypt("");

        String STRING_17 = StringDecryptor.decrypt("");

        String STRING_18 = StringDecryptor.decrypt("");

        String STRING_19 = StringDecryptor.decrypt("");

        String STRING_20 = StringDecryptor.decrypt("");

        String STRING_21 = StringDecryptor.decrypt("");

        String STRING_22 = StringDecryptor.decrypt("");

        String STRING_23 = StringDecryptor.decrypt("");

        String STRING_24 = StringDecryptor.decrypt("");

        String STRING_25 = StringDecryptor.decrypt("");

        String STRING_26 = StringDecryptor.decrypt("");

        String STRING_27 = StringDecryptor.decrypt("");

        String STRING_28 = StringDecryptor.decrypt("");

        String STRING_29 = StringDecryptor.decrypt("");

        String STRING_30 = StringDecryptor.decrypt("");

        String STRING_31 = StringDecryptor.decrypt("");

        String STRING_32 = StringDecryptor.decrypt("");

        String STRING_33 = StringDecryptor.decrypt("");

        String STRING_34 = StringDecryptor.decrypt("");

        String STRING_35 = StringDecryptor.decrypt("");

        String STRING_36 = StringDecryptor.decrypt("");
    }
    /*
     * Hint keys
     */
    interface HintKeys {
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");
    }
    /*
     * Title keys
     */
    interface TitleKeys {
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");
    }
    /*
     * Content keys
     */
    interface ContentKeys {
        /**
         * Eighteen keys, initialized together on first use of ContentKeys and separately from
         * MessageKeys.
         */
        String STRING_1 = StringDecryptor.decrypt("");

        String STRING_2 = StringDecryptor.decrypt("");

        String STRING_3 = StringDecryptor.decrypt("");

        String STRING_4 = StringDecryptor.decrypt("");

        String STRING_5 = StringDecryptor.decrypt("");

        String STRING_6 = StringDecryptor.decrypt("");

        String STRING_7 = StringDecryptor.decrypt("");

        String STRING_8 = StringDecryptor.decrypt("");

        String STRING_9 = StringDecryptor.decrypt("");

        String STRING_10 = StringDecryptor.decrypt("");

        String STRING_11 = StringDecryptor.decrypt("");

        String STRING_12 = StringDecryptor.decrypt("");

        String STRING_13 = StringDecryptor.decrypt("");

        String STRING_14 = StringDecryptor.decrypt("");

        String STRING_15 = StringDecryptor.decrypt("");

        String STRING_16 = StringDecryptor.decrypt("");

        String STRING_17 = StringDecryptor.decrypt("");

        /**
         * Interface fields initialize in textual order, so this is the last decrypt call made
         * while ContentKeys is initialized.
         */
        String STRING_18 = StringDecryptor.decrypt("");
    }
}
