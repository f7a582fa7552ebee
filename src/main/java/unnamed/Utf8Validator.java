/*
 * Validates UTF-8 byte arrays and computes how many UTF-8 bytes a UTF-16 CharSequence would take,
 * without allocating anything. isWellFormedInRange skips the leading ASCII bytes and passes the
 * rest to checkMultiByteSequence, which checks each lead byte together with its continuation
 * bytes. encodedLength counts the ASCII prefix quickly, then adds the extra bytes for each later
 * char, handing off to encodedLengthFrom at the first char of 2048 or more.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible(
   emulated = true
)
public final class Utf8Validator {
   private Utf8Validator() {
   }

   public static boolean isWellFormed(byte[] bytes) {
      return isWellFormedInRange(bytes, 0, bytes.length);
   }

   private static boolean checkMultiByteSequence(byte[] bytes, int index, int end) {
      int i = index;

      while(i < end) {
         int index0 = i++;
         int b0 = bytes[index0];
         if (b0 < 0) {
            // Bytes are signed. A lead below -32 (0xE0) starts a two-byte sequence. Leads below
            // -62 (0xC2) fail, which rejects overlong leads and stray continuation bytes. A
            // continuation byte must be at most -65 (0xBF).
            if (b0 < -32) {
               if (i == end) {
                  return false;
               }

               if (b0 < -62 || bytes[i++] > -65) {
                  return false;
               }
            } else if (b0 < -16) {
               // The check fails when fewer than two bytes remain after the lead.
               if (i + 1 >= end) {
                  return false;
               }

               int b1 = bytes[i++];
               // A three-byte sequence fails in these cases: after lead 0xE0, a second byte below
               // 0xA0 (-96), which would be an overlong form; after lead 0xED, a second byte of
               // 0xA0 or more, which would encode a surrogate U+D800..U+DFFF.
               if (b1 > -65 || b0 == -32 && b1 < -96 || b0 == -19 && -96 <= b1 || bytes[i++] > -65) {
                  return false;
               }
            } else {
               if (i + 2 >= end) {
                  return false;
               }

               int b1 = bytes[i++];
               if (b1 > -65) {
                  return false;
               }

               // This is nonzero exactly when the four-byte sequence is invalid: after 0xF0 a
               // second byte below 0x90 is overlong; after 0xF4 a second byte of 0x90 or more
               // exceeds U+10FFFF; any lead of 0xF5 or higher always fails.
               if ((b0 << 28) + (b1 + 112) >> 30 != 0) {
                  return false;
               }

               if (bytes[i++] > -65 || bytes[i++] > -65) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   public static int encodedLength(CharSequence sequence) {
      int utf16Length = sequence.length();

      int cp;
      int utf8Length;
      // This loop only moves cp past the ASCII prefix. Afterwards utf8Length starts at the char
      // count, and each later char below 2048 adds 1 through (127 - c) >>> 31, which is 1 exactly
      // when c exceeds 127. Example: "aé" has prefix length 1, then é (233) adds 1, giving a total
      // of 3.
      for(cp = 0; cp < utf16Length && sequence.charAt(cp) < 128; ++cp) {
      }

      for(utf8Length = utf16Length; cp < utf16Length; ++cp) {
         char c = sequence.charAt(cp);
         if (c < 2048) {
            utf8Length += 127 - c >>> 31;
         } else {
            utf8Length += encodedLengthFrom(sequence, cp);
            break;
         }
      }

      // The sum can wrap past Integer.MAX_VALUE, and only a wrap can make it smaller than the char
      // count. The message adds 2^32 back to report the true length.
      if (utf8Length < utf16Length) {
         throw new IllegalArgumentException("UTF-8 length does not fit in int: " + ((long)utf8Length + 4294967296L));
      } else {
         return utf8Length;
      }
   }

   private static int encodedLengthFrom(CharSequence sequence, int start) {
      int utf16Length = sequence.length();
      int utf8Length = 0;

      for(int i = start; i < utf16Length; ++i) {
         char c = sequence.charAt(i);
         if (c < 2048) {
            utf8Length += 127 - c >>> 31;
         } else {
            // A char of 2048 or more adds 2 to its base count of 1, giving 3 bytes. For a valid
            // surrogate pair, the high half adds 2 and the low half is skipped, so the two base
            // counts plus 2 give 4 bytes.
            utf8Length += 2;
            if ('\ud800' <= c && c <= '\udfff') {
               int cp = Character.codePointAt(sequence, i);
               // codePointAt returns the char itself for a lone surrogate, meaning a low surrogate
               // or a high surrogate not followed by a low one, so the exception reports that
               // index.
               if (cp == c) {
                  throw new IllegalArgumentException(unpairedSurrogateMessage(i));
               }

               ++i;
            }
         }
      }

      return utf8Length;
   }

   private static String unpairedSurrogateMessage(int index) {
      return "Unpaired surrogate at index " + index;
   }

   public static boolean isWellFormedInRange(byte[] bytes, int off, int len) {
      int end = off + len;
      // off through off + len is range-checked against the array before any byte is read. The scan
      // below hands the rest of the range to the multi-byte checker at the first negative byte.
      Checks.checkRange(off, end, bytes.length);

      for(int i = off; i < end; ++i) {
         if (bytes[i] < 0) {
            return checkMultiByteSequence(bytes, i, end);
         }
      }

      return true;
   }
}
