/*
 * Holds Charset constants for six standard encodings, each looked up by name once when the class
 * loads; the private constructor stops anyone from creating an instance.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;

import java.nio.charset.Charset;

@GwtCompatible(emulated = true)
public final class CharsetConstants {
   /**
    * Four of the six constants are marked GwtIncompatible; only ISO_8859_1 and UTF_8 lack that
    * mark.
    */
   @GwtIncompatible
   public static final Charset US_ASCII = Charset.forName("US-ASCII");
   public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   @GwtIncompatible
   public static final Charset UTF_16BE = Charset.forName("UTF-16BE");
   @GwtIncompatible
   public static final Charset UTF_16LE = Charset.forName("UTF-16LE");
   @GwtIncompatible
   public static final Charset UTF_16 = Charset.forName("UTF-16");

   private CharsetConstants() {
   }
}
