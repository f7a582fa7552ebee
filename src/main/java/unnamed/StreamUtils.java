/*
 * Reads a buffered stream to its end into a string, decoding each 512-byte chunk separately with
 * the default charset; on an exception it returns whatever was read before it.
 */
package unnamed;

import java.io.BufferedInputStream;

public class StreamUtils {

  public static String readStream(BufferedInputStream bis) {
    byte[] buffer = new byte[512];
    int readLen;
    StringBuilder result = new StringBuilder();
    try {
      do {
        readLen = bis.read(buffer);
        if (readLen > 0) {
          result.append(new String(buffer, 0, readLen));
        }
      } while (readLen != -1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }
}
