/*
 * Groups string constants into nested interfaces, and each value is produced at run time by
 * passing a literal to StringDecryptor.decrypt. Because these initializers are method calls and
 * not compile-time constants, the values are not inlined into callers. Each nested interface runs
 * all of its decrypt calls when it is first initialized, so the first read of any field in Keys,
 * GroupKeysA, GroupKeysB, Tags or Extras triggers every decrypt in that interface.
 */
package unnamed;

/**
 * Fields declared in an interface are implicitly public, static and final, so each constant is
 * assigned once and callers cannot reassign it.
 */
public interface Constants {

    interface Keys {
        /**
         * If decrypt throws here, the first access to Keys fails with ExceptionInInitializerError,
         * and later accesses fail with NoClassDefFoundError.
         */
        String keyAlpha = StringDecryptor.decrypt("");
        String keyBeta = StringDecryptor.decrypt("");
        String keyGamma = StringDecryptor.decrypt("");
        String keyDelta = StringDecryptor.decrypt("");
        String keyEpsilon = StringDecryptor.decrypt("");
    }

    /**
     * Groups declares no fields of its own, and nested interfaces initialize independently, so
     * reading from GroupKeysA does not run the decrypt calls in GroupKeysB.
     */
    interface Groups {
        interface GroupKeysA {
            String groupAKeyOne = StringDecryptor.decrypt("");
            String groupAKeyTwo = StringDecryptor.decrypt("");
            String groupAKeyThree = StringDecryptor.decrypt("");
            String groupAKeyFour = StringDecryptor.decrypt("");
            String groupAKeyFive = StringDecryptor.decrypt("");
            String groupAKeySix = StringDecryptor.decrypt("");
            String groupAKeySeven = StringDecryptor.decrypt("");
            String groupAKeyEight = StringDecryptor.decrypt("");
            String groupAKeyNine = StringDecryptor.decrypt("");
            String groupAKeyTen = StringDecryptor.decrypt("");
            String groupAKeyEleven = StringDecryptor.decrypt("");
            String groupAKeyTwelve = StringDecryptor.decrypt("");
            String groupAKeyThirteen = StringDecryptor.decrypt("");
            String groupAKeyFourteen = StringDecryptor.decrypt("");
            String groupAKeyFifteen = StringDecryptor.decrypt("");
            String groupAKeySixteen = StringDecryptor.decrypt("");
        }

        interface GroupKeysB {
            String groupBKeyOne = StringDecryptor.decrypt("");
            String groupBKeyTwo = StringDecryptor.decrypt("");
            String groupBKeyThree = StringDecryptor.decrypt("");
            String groupBKeyFour = StringDecryptor.decrypt("");
        }
    }

    interface Tags {
        String tagOne = StringDecryptor.decrypt("");
        String tagTwo = StringDecryptor.decrypt("");
        String tagThree = StringDecryptor.decrypt("");
        String tagFour = StringDecryptor.decrypt("");
        String tagFive = StringDecryptor.decrypt("");
        String tagSix = StringDecryptor.decrypt("");
        String tagSeven = StringDecryptor.decrypt("");
        String tagEight = StringDecryptor.decrypt("");
        String tagNine = StringDecryptor.decrypt("");
        String tagTen = StringDecryptor.decrypt("");
        String tagEleven = StringDecryptor.decrypt("");
        String tagTwelve = StringDecryptor.decrypt("");
        String tagThirteen = StringDecryptor.decrypt("");
    }

    interface Extras {
        String extraOne = StringDecryptor.decrypt("");
        String extraTwo = StringDecryptor.decrypt("");
    }
}
