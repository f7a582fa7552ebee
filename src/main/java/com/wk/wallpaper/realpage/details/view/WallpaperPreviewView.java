/*
 * ConstraintLayout that inflates one of two preview layouts into itself from each constructor. It
 * picks the nature layout when AppPrefsCache.isFlagCached() returns true and the standard one
 * otherwise. The choice is made once at construction, so a later change to that flag affects only
 * views created afterwards.
 */
package com.wk.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.wallpaper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.AppPrefsCache;
import unnamed.StringDecryptor;

public class WallpaperPreviewView extends ConstraintLayout {

    /**
     * Each view keeps its own formatters because SimpleDateFormat holds mutable parsing state. The
     * patterns are decrypted as field initializers, before any constructor body runs.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));
    private SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));
    private Calendar calendar = Calendar.getInstance(Locale.CHINESE);

    public WallpaperPreviewView(@NonNull @NotNull Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing this as root makes the chosen layout's views direct children of the preview
        // view.
        inflate(context, AppPrefsCache.isFlagCached() ? R.layout.view_wallpaper_preview_nature : R.layout.view_wallpaper_preview, this);
    }

    public WallpaperPreviewView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public WallpaperPreviewView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
}
