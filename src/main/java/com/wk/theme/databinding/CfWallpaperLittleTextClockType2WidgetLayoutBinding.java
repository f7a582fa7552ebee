/*
 * Gives typed access to the views of an inflated clock widget layout: a background and a frame
 * image, date, time and week text views, and the root RelativeLayout. Both inflate overloads pass
 * through bind, which looks up each child by id in a fixed order. If any lookup comes back null,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.wk.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.theme.R;

import unnamed.StringDecryptor;

public final class CfWallpaperLittleTextClockType2WidgetLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this; it is the same object as container, because bind casts the root for
     * both.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView frameImage;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView weekText;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private CfWallpaperLittleTextClockType2WidgetLayoutBinding(@NonNull RelativeLayout rootView2, @NonNull ImageView bgImage2, @NonNull ImageView frameImage2, @NonNull RelativeLayout container2, @NonNull TextView dateText2, @NonNull TextView timeText2, @NonNull TextView weekText2) {
        this.rootView = rootView2;
        this.bgImage = bgImage2;
        this.frameImage = frameImage2;
        this.container = container2;
        this.dateText = dateText2;
        this.timeText = timeText2;
        this.weekText = weekText2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CfWallpaperLittleTextClockType2WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CfWallpaperLittleTextClockType2WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view here instead, so the root is
        // added at most once and bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.cf_wallpaper_little_text_clock_type2_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CfWallpaperLittleTextClockType2WidgetLayoutBinding bind(@NonNull View rootView2) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // missing view for the throw below.
        int id = R.id.iv_bg;
        ImageView bgImage2 = (ImageView) rootView2.findViewById(id);
        if (bgImage2 != null) {
            id = R.id.iv_frame;
            ImageView frameImage2 = (ImageView) rootView2.findViewById(id);
            if (frameImage2 != null) {
                // The root layout itself serves as the container.
                RelativeLayout container2 = (RelativeLayout) rootView2;
                id = R.id.tv_date;
                TextView dateText2 = (TextView) rootView2.findViewById(id);
                if (dateText2 != null) {
                    id = R.id.tv_time;
                    TextView timeText2 = (TextView) rootView2.findViewById(id);
                    if (timeText2 != null) {
                        id = R.id.tv_week;
                        TextView weekText2 = (TextView) rootView2.findViewById(id);
                        if (weekText2 != null) {
                            // Reached only when all five lookups succeed. The root was already
                            // cast at the container step, so a root of another type would fail
                            // there with a ClassCastException.
                            return new CfWallpaperLittleTextClockType2WidgetLayoutBinding((RelativeLayout) rootView2, bgImage2, frameImage2, container2, dateText2, timeText2, weekText2);
                        }
                    }
                }
            }
        }
        // The message ends with the full resource name of the id last assigned. For example, if
        // tv_date is absent, iv_bg and iv_frame were found and tv_date's name is reported.
        throw new NullPointerException(StringDecryptor.decrypt("").concat(rootView2.getResources().getResourceName(id)));
    }
}
