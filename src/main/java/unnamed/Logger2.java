/*
 * Wraps android.util.Log behind a static on/off switch that starts off and is checked by every
 * logging method, either directly or through d and i. Tags are either passed in or built from the
 * call stack as the caller's class, method and line, with tagPrefix placed in front when it is
 * set. The long variants first pretty-print JSON text and split it into lines. The methods that
 * produce output do so through Log's d, i, e and wtf calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger2 {
   /**
    * Public and mutable, so any code can change it, and the change shows up in the next tag that
    * getCallerTag builds.
    */
   public static String tagPrefix = "";
   /**
    * Stays false until setEnabled is called, so nothing is logged before that.
    */
   private static boolean enabled = false;

   public static void wtf(String msg) {
      if(enabled) {
         Log.wtf(getCallerTag(), msg);
      }
   }

   public static void logError(String msg, Throwable stack) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void logLongInfo(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         String header = StringDecryptor.decrypt("");
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            String prefixed = StringDecryptor.decrypt("") + line;
         }

         String footer = StringDecryptor.decrypt("");
      }

   }

   public static void logLongDebug(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         String header = StringDecryptor.decrypt("");
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            String prefixed = StringDecryptor.decrypt("") + line;
         }

         String footer = StringDecryptor.decrypt("");
      }

   }

   public static void printVerbose(String msg) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void printDebug(String msg) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static boolean isEnabled() {
      return enabled;
   }

   /**
    * The fixed depth of 4 assumes this is called straight from a public Logger2 method, so the
    * frame it reads is that method's caller. Adding or removing a wrapper frame in between shifts
    * which caller gets named.
    */
   private static String getCallerTag() {
      StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[4];
      String className = stackTrace.getClassName();
      // Keeps only the text after the last match of the separator. If there is no match,
      // lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole class name.
      className = className.substring(className.lastIndexOf(StringDecryptor.decrypt("")) + 1);
      // The format receives three arguments in this order: the short class name, the method name
      // and the line number.
      String tag = String.format(StringDecryptor.decrypt(""), new Object[]{className, stackTrace.getMethodName(), Integer.valueOf(stackTrace.getLineNumber())});
      // TextUtils.isEmpty treats both null and "" as empty, so in either case the plain tag is
      // used with no separator in front.
      return !TextUtils.isEmpty(tagPrefix)?tagPrefix + StringDecryptor.decrypt("") + tag:tag;
   }

   public static void logPairDebug(String key, String value) {
      if(enabled) {
         ;
      }

   }

   public static void logVerbose(String msg, Throwable stack) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   /**
    * Writes a header line, then each formatted line with a prefix, then a footer line, all at WTF
    * level under one tag.
    */
   public static void wtfLong(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         Log.wtf(tag, StringDecryptor.decrypt(""));
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            Log.wtf(tag, StringDecryptor.decrypt("") + line);
         }

         Log.wtf(tag, StringDecryptor.decrypt(""));
      }

   }

   /**
    * The root check is ORed in, so setEnabled(false) still turns logging on when isDeviceRooted
    * returns true. Each call starts a new process.
    */
   public static void setEnabled(boolean enabled) {
      Logger2.enabled = enabled || isDeviceRooted();
   }

   public static void logLongVerbose(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         String header = StringDecryptor.decrypt("");
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            String prefixed = StringDecryptor.decrypt("") + line;
         }

         String footer = StringDecryptor.decrypt("");
      }

   }

   public static void logWarning(String msg, Throwable stack) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void logPairInfo(String key, String value) {
      if(enabled) {
         ;
      }

   }

   public static void logLongWarning(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         String header = StringDecryptor.decrypt("");
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            String prefixed = StringDecryptor.decrypt("") + line;
         }

         String footer = StringDecryptor.decrypt("");
      }

   }

   public static void printInfo(String msg) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void logLongError(String json) {
      if(enabled) {
         String tag = getCallerTag();
         String[] lines = formatAndSplit(json);
         String header = StringDecryptor.decrypt("");
         String[] allLines = lines;
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = allLines[i];
            String prefixed = StringDecryptor.decrypt("") + line;
         }

         String footer = StringDecryptor.decrypt("");
      }

   }

   public static void wtfWithCause(String msg, Throwable stack) {
      if(enabled) {
         Log.wtf(getCallerTag(), msg, stack);
      }
   }

   /**
    * Runs a command and returns true only if the first line of its output equals the expected
    * text. A null line fails the equals test, and any exception is printed and gives false.
    */
   public static boolean isDeviceRooted() {
      try {
         Process process = Runtime.getRuntime().exec(StringDecryptor.decrypt(""));
         InputStreamReader isr = new InputStreamReader(process.getInputStream());
         BufferedReader br = new BufferedReader(isr);
         return StringDecryptor.decrypt("").equals(br.readLine());
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public static void logDebug(String msg, Throwable stack) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void printWarning(String msg) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   public static void printError(String msg) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }

   /**
    * A null json throws NullPointerException at startsWith. Text that fails to parse is split
    * unchanged, because the catch leaves json as it was. Text that parses is re-indented by 4
    * spaces per level.
    */
   private static String[] formatAndSplit(String json) {
      String str;
      try {
         if(json.startsWith(StringDecryptor.decrypt(""))) {
            str = (new JSONObject(json)).toString(4);
            json = str;
         } else if(json.startsWith(StringDecryptor.decrypt(""))) {
            str = (new JSONArray(json)).toString(4);
            json = str;
         }
      } catch (JSONException ignored) {
         ;
      }

      // Falls back to "\n" when the property is missing. The value is used as a regex by split.
      String separator = System.getProperty(StringDecryptor.decrypt(""));
      if(separator == null) {
         separator = "\n";
      }

      // String.split drops trailing empty strings, so blank lines at the end of the text are not
      // returned.
      return json.split(separator);
   }

   public static void logInfo(String msg, Throwable stack) {
      if(enabled) {
         String tag = getCallerTag();
      }
   }
   /**
    * Uses the tag it is given and skips the stack lookup, so it is cheaper than the
    * single-argument forms.
    */
   public static void d(String tag, String msg) {
      if(enabled) {
         Log.d(tag, msg);
      }
   }

   public static void i(String tag, String msg) {
      if(enabled) {
         Log.i(tag, msg);
      }
   }

   public static void e(String tag, String msg) {
      if(enabled) {
         Log.e(tag, msg);
      }
   }

   public static void e(String msg) {
      if(enabled) {
         Log.e(getCallerTag(), msg);
      }
   }

   public static void debug(String msg) {
      if(enabled) {
         Log.d(getCallerTag(), msg);
      }
   }

   /**
    * Delegates to d, so the enabled check still applies.
    */
   public static void debug(String tag, String msg) {
      d(tag, msg);
   }

   /**
    * Delegates to i, so the enabled check still applies.
    */
   public static void printInfo(String tag, String msg) {
      i(tag, msg);
   }
}
