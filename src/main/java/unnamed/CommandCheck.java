/*
 * Keeps one static flag shared by two methods. runCheck runs a system command and sets the flag
 * when the first line it prints equals an expected string. Once the flag is set, isAllowed returns
 * false. Otherwise isAllowed returns true only when DeviceInfo3 reports that adb and
 * unknown-source installs are both enabled. runCheck must run first for its result to count, and
 * the flag is never reset.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandCheck {
    private static boolean matched = false;

    public static boolean isAllowed(Context context) {
        if (matched) {
            return false;
        } else if (DeviceInfo3.isAdbEnabled(context) && DeviceInfo3.isUnknownSourcesEnabled(context)) {
            return true;
        }
        return false;
    }

    // Runs a command and remembers whether its first output line matches the expected value
    public static void runCheck() {
        try {
            Process exec = Runtime.getRuntime().exec(StringDecryptor.decrypt(""));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            // A process that prints nothing gives a null line, which never equals the expected
            // string. Any exception, including a failure to start the process, is printed and
            // leaves the flag unchanged.
            if (StringDecryptor.decrypt("").equals(bufferedReader.readLine())) {
                matched = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
