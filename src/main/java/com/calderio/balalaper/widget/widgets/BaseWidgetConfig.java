/*
 * Holds a widget's style settings as raw strings (text and background colors, font path,
 * background and border images) plus a list of GIF image entries, and converts some of them on
 * demand. Colors go through ColorParser.instance, and the font goes through TypefaceLoader2 using
 * the application context from Utils.getApp(). Every field is final and set only by the
 * constructors, so each plain getter returns exactly what construction supplied.
 */
package com.calderio.balalaper.widget.widgets;

import android.graphics.Typeface;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ColorParser;
import unnamed.TypefaceLoader2;

@Keep
public class BaseWidgetConfig implements Serializable {
    private final List<String> bgGifImages;
    private final String backgroundColor;
    private final String borderImage;
    private final String backgroundImage;
    private final String fontFamilyPath;
    private final String textColor;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final int getBgColor() {
        return ColorParser.instance.parseColor(this.backgroundColor, -1);
    }

    public final List<String> getBgGifImages() {
        return this.bgGifImages;
    }

    public final String getBorderImage() {
        return this.borderImage;
    }

    /**
     * The typeface is loaded again on every call because nothing is cached here; with the no-arg
     * constructor the path passed is "".
     */
    public final Typeface getFont() {
        return TypefaceLoader2.instance.loadTypeface(Utils.getApp(), this.fontFamilyPath);
    }

    /**
     * Only a null textColor is swapped for the fixed literal before parsing; an empty string is
     * not, so a config from the no-arg constructor hands "" to the parser. Both paths pass -1 as
     * the second argument.
     */
    public final int getFontColor() {
        ColorParser parser = ColorParser.instance;
        String str = this.textColor;
        if (str == null) {
            str = "#FFFFFFF";
        }
        return parser.parseColor(str, -1);
    }

    /**
     * Passes textColor as is, null included, leaving the absent or unparseable case to the
     * parser's nullable result.
     */
    public final Integer getFontColorOrNull() {
        return ColorParser.instance.parseColorOrNull(this.textColor);
    }

    public final String getFontFamilyPath() {
        return this.fontFamilyPath;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    /**
     * Every string starts empty and the image list is a new mutable ArrayList.
     */
    public BaseWidgetConfig() {
        this("", "", "", "", "", new ArrayList());
    }

    public BaseWidgetConfig(String fontColor, String fontFamilyPath, String bgColor, String backgroundImage, String borderImage, List<String> bgGifImages) {
        this.textColor = fontColor;
        this.fontFamilyPath = fontFamilyPath;
        this.backgroundColor = bgColor;
        this.backgroundImage = backgroundImage;
        this.borderImage = borderImage;
        this.bgGifImages = bgGifImages;
    }

    // Bit 1 of i replaces the text color with "", bit 32 replaces the image list with an empty one.
    public BaseWidgetConfig(String str, String str2, String str3, String str4, String str5, ArrayList list, int i) {
        this((i & 1) != 0 ? "" : str, str2, str3, str4, str5, (i & 32) != 0 ? new ArrayList() : list);
    }
}
