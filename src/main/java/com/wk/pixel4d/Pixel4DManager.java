/*
 * Builds the active wallpaper theme from JSON, saves the chosen parameters to a file and restores
 * them later, then shows the wallpaper. createActiveTheme and activateThemeFromPath both set the
 * theme on the SettingsProvider singleton, which the wallpaper service reads. applyWallpaper first
 * activates the theme, then saves its parameters as a marshalled Parcel in the app's files
 * directory. Next it either broadcasts to this package or starts an activity for a result.
 * restoreParams reads that same file back through Wallpaper4dParams and activates the theme again.
 */
package com.wk.pixel4d;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wk.pixel4d.objects.MyPair;
import com.wk.pixel4d.objects.RenderObject;
import com.wk.pixel4d.objects.ThemesListObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DisplayQualityHelper;
import unnamed.SettingsProvider;
import unnamed.StringDecryptor;

public class Pixel4DManager {
    /**
     * Same as activateThemeFromPath except that the theme root is the app's files directory rather
     * than a caller-supplied path.
     */
    public static MyPair createActiveTheme(Context context, JSONObject themeListJson, JSONObject renderJson) {
        ThemesListObject themesList = new ThemesListObject(context.getFilesDir().getPath(), themeListJson);
        RenderObject r = new RenderObject(renderJson);
        MyPair settings = new MyPair(themesList, r);
        SettingsProvider.getInstance().setActiveTheme(themesList, r);
        return settings;
    }

    /**
     * Returns true only when a live wallpaper is set, it belongs to this package, and its service
     * class is Pixel4DWallpaper. A null WallpaperInfo, as with a static wallpaper, gives false.
     */
    public static boolean isWallpaperActive(Context context) {
        WallpaperInfo wallpaperInfo = ((WallpaperManager) context.getSystemService(StringDecryptor.decrypt(""))).getWallpaperInfo();
        if (wallpaperInfo == null || !TextUtils.equals(context.getPackageName(), wallpaperInfo.getPackageName()) || !TextUtils.equals(wallpaperInfo.getServiceName(), Pixel4DWallpaper.class.getName())) {
            return false;
        }
        return true;
    }

    /**
     * A missing file does nothing, and any Throwable while reading or parsing is printed and
     * swallowed, so the active theme is simply left unchanged.
     */
    public static void restoreParams(Context context) {
        try {
            File file = new File(paramsFilePath(context));
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int n = fis.read(buffer);
                    // read returns -1 at end of stream, so n <= 0 ends the copy loop.
                    if (n <= 0) {
                        break;
                    }
                    output.write(buffer, 0, n);
                }
                fis.close();
                Parcel parcel = Parcel.obtain();
                byte[] bytes = output.toByteArray();
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the data position at the end of the bytes, so it is rewound to
                // 0 before the fields are read.
                parcel.setDataPosition(0);
                Wallpaper4dParams restoredParams = new Wallpaper4dParams(parcel);
                activateThemeFromPath(restoredParams.themesPath, restoredParams.themeListJson, restoredParams.renderJson);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Save and restore share this one path, so the two always refer to the same file.
     */
    private static String paramsFilePath(Context context) {
        return context.getFilesDir() + File.separator + StringDecryptor.decrypt("");
    }

    /**
     * Null params are ignored. FileOutputStream truncates an existing file, so each save replaces
     * the previous one, and createNewFile has no effect when the file already exists.
     */
    private static void saveParams(Context context, Wallpaper4dParams params) {
        if (params != null) {
            try {
                File file = new File(paramsFilePath(context));
                file.createNewFile();
                FileOutputStream output = new FileOutputStream(file);
                Parcel parcel = Parcel.obtain();
                params.writeToParcel(parcel, 0);
                output.write(parcel.marshall());
                output.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs the new ThemesListObject and RenderObject, installs both as the active theme on the
     * SettingsProvider singleton, and returns the pair to the caller.
     */
    public static MyPair activateThemeFromPath(String path, JSONObject themeListJson, JSONObject renderJson) {
        ThemesListObject themesList = new ThemesListObject(path, themeListJson);
        RenderObject r = new RenderObject(renderJson);
        MyPair settings = new MyPair(themesList, r);
        SettingsProvider.getInstance().setActiveTheme(themesList, r);
        return settings;
    }

    /**
     * Carries the theme-list JSON, the render JSON and the themes path, sent as three strings in a
     * Parcel.
     */
    public static class Wallpaper4dParams implements Parcelable {
        public static final Parcelable.Creator<Wallpaper4dParams> CREATOR = new Parcelable.Creator<Wallpaper4dParams>() {
            @Override
            public Wallpaper4dParams createFromParcel(Parcel parcel) {
                return new Wallpaper4dParams(parcel);
            }

            @Override
            public Wallpaper4dParams[] newArray(int i) {
                return new Wallpaper4dParams[i];
            }
        };
        public JSONObject renderJson;
        public JSONObject themeListJson;
        public String themesPath;

        @Override
        public int describeContents() {
            return 0;
        }

        public Wallpaper4dParams(JSONObject themeListJson, JSONObject renderJson, String themesPath) {
            this.themeListJson = themeListJson;
            this.renderJson = renderJson;
            this.themesPath = themesPath;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the theme-list JSON, then the render JSON, then the path, which is the order
            // the Parcel constructor reads them. Both JSON fields must be non-null here.
            dest.writeString(this.themeListJson.toString());
            dest.writeString(this.renderJson.toString());
            dest.writeString(this.themesPath);
        }

        /**
         * If a string fails to parse as JSON, that field and every field after it stay null.
         */
        public Wallpaper4dParams(Parcel parcelIn) {
            try {
                this.themeListJson = new JSONObject(parcelIn.readString());
                this.renderJson = new JSONObject(parcelIn.readString());
                this.themesPath = parcelIn.readString();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The theme is activated and saved before the wallpaper check, so both branches see the new
     * settings.
     */
    public static void applyWallpaper(Activity context, int code, Wallpaper4dParams params) {
        activateThemeFromPath(params.themesPath, params.themeListJson, params.renderJson);
        saveParams(context, params);
        if (isWallpaperActive(context)) {
            // already the live wallpaper: notify the running engine instead of opening the picker
            Intent broadcastIntent = new Intent(StringDecryptor.decrypt(""));
            // Limits delivery of the broadcast to receivers inside this app.
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
            return;
        }
        DisplayQualityHelper.initQuality(context);
        Intent localIntent = new Intent();
        localIntent.setAction(StringDecryptor.decrypt(""));
        localIntent.putExtra(StringDecryptor.decrypt(""), Pixel4DWallpaper.class.getName());
        localIntent.setPackage(context.getPackageName());
        localIntent.setPackage(context.getPackageName());
        // The outcome reaches the calling activity's onActivityResult with the given code.
        context.startActivityForResult(localIntent, code);
    }
}
