package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {

    private static String romVersion;
    private static String romName;

    public static final String romMarker1 = StringDecryptor.decrypt("");
    public static final String romMarker2 = StringDecryptor.decrypt("");
    public static final String romMarker3 = StringDecryptor.decrypt("");
    public static final String romMarker4 = StringDecryptor.decrypt("");
    public static final String romMarker5 = StringDecryptor.decrypt("");
    public static final String romMarker6 = StringDecryptor.decrypt("");
    public static final String romMarker7 = StringDecryptor.decrypt("");

    private static final String romProbe1 = StringDecryptor.decrypt("");
    private static final String romProbe2 = StringDecryptor.decrypt("");
    private static final String romProbe3 = StringDecryptor.decrypt("");
    private static final String romProbe4 = StringDecryptor.decrypt("");
    private static final String romProbe5 = StringDecryptor.decrypt("");

    // Runs the command and returns the first line of its output, or null on an I/O failure.
    public static String runShellCommand(String command)
    {
        BufferedReader reader = null;
        String line = "";
        String prefix = StringDecryptor.decrypt("");

        try
        {
            Process process = Runtime.getRuntime().exec(prefix + command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException closeError)
                {
                    closeError.printStackTrace();
                }
            }
        }

        return line;
    }

    public static boolean isRomMarker7OrAlias() {

      return isRomMatching(romMarker7) || isRomMatching(StringDecryptor.decrypt(""));
    }

    // Detects the ROM once by probing in order, caches the result and compares it with the given name.
    public static boolean isRomMatching(String name)
    {
        if (romName != null) {
            return romName.equals(name);
        }

        if (!TextUtils.isEmpty(romVersion = runShellCommand(romProbe1)))
        {
            romName = romMarker1;
        }
        else if (!TextUtils.isEmpty(romVersion = runShellCommand(romProbe2)))
        {
            romName = romMarker2;
        }
        else if (!TextUtils.isEmpty(romVersion = runShellCommand(romProbe3)))
        {
            romName = romMarker4;
        }
        else if (!TextUtils.isEmpty(romVersion = runShellCommand(romProbe5)))
        {
            romName = romMarker6;
        }
        else if (!TextUtils.isEmpty(romVersion = runShellCommand(romProbe4)))
        {
            romName = romMarker5;
        }
        else if ((romVersion = Build.DISPLAY).toUpperCase().contains(romMarker3))
        {
            romName = romMarker3;
        }
        else
        {
            romVersion = StringDecryptor.decrypt("");
            romName = Build.MANUFACTURER.toUpperCase();
        }

        return romName.equals(name);
    }

    public static boolean isRomMarker4()
    {
        return isRomMatching(romMarker4);
    }

    public static String getRomName()
    {
        if (romName == null)
        {
            isRomMatching("");
        }

        return romName;
    }

    public static boolean isRomMarker2()
    {
        return isRomMatching(romMarker2);
    }

    public static boolean isRomMarker1()
    {
        return isRomMatching(romMarker1);
    }

    public static String getRomVersion()
    {
        if (romVersion == null)
        {
            isRomMatching("");
        }

        return romVersion;
    }

    public static boolean isRomMarker3()
    {
        return isRomMatching(romMarker3);
    }

    public static boolean isRomMarker6()
    {
        return isRomMatching(romMarker6);
    }

    public static boolean isRomMarker5()
    {
        return isRomMatching(romMarker5);
    }

    // Keywords RomInfoCollector looks for in ro.vivo.os.build.display.id and in Build.DISPLAY (hidden like the markers)
    public static final String vivoKeyword = StringDecryptor.decrypt("");
    public static final String displayKeyword = StringDecryptor.decrypt("");

    // Reads a system property through the same shell probe as the ROM detection; null when it can't be read.
    public static String getSystemProperty(String key) {
        return runShellCommand(key);
    }

    // MIUI: its UI version property is set.
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    // Flyme: Build.DISPLAY names it.
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    // ColorOS: the OPPO ROM version property is set.
    public static boolean isColorOs() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    // The OS name of the general ROM: Huawei's EMUI version property (e.g. EmotionUI_x), empty elsewhere.
    public static String getOsName() {
        return getSystemProperty("ro.build.version.emui");
    }

    // Whether the OS name is an EMUI one.
    public static boolean isEmuiVersion(String osName) {
        return !TextUtils.isEmpty(osName) && osName.toLowerCase().contains("emotionui");
    }
}
