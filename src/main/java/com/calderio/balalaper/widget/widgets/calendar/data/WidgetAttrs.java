/*
 * Holds the calendar widget's appearance as strings and converts its two colors through
 * ColorParser.instance when asked. The no-arg constructor supplies an empty text color, a
 * background color literal and a bundled font path, and leaves both images as empty strings.
 */
package com.calderio.balalaper.widget.widgets.calendar.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.ColorParser;

@Keep
public final class WidgetAttrs implements Serializable {
    private final String backgroundColor;
    private final String backgroundImage;
    private final String borderImage;
    private final String fontFamilyPath;
    private String textColor;

    public final String getBackground() {
        return this.backgroundImage;
    }

    public final String getBorderImage() {
        return this.borderImage;
    }

    public final String getFontFamilyPath() {
        return this.fontFamilyPath;
    }

    public final Integer getFontColorOrNull() {
        return ColorParser.instance.parseColorOrNull(this.textColor);
    }

    /**
     * Unlike getFontColorOrNull, this goes through the parser's with-default variant, so callers
     * get a plain int even for the empty text color the no-arg constructor leaves.
     */
    public final int getFontColor() {
        return ColorParser.parseColorWithDefault$default(ColorParser.instance, this.textColor, 0, 2, null);
    }

    public final int getBgColor() {
        return ColorParser.parseColorWithDefault$default(ColorParser.instance, this.backgroundColor, 0, 2, null);
    }

    @Override
    public String toString() {
        // The label printed is "CalendarConfig", not the class name, so searches in logs have to
        // use that text.
        return "CalendarConfig(fontColor=" + this.textColor + ", bgColor=" + this.backgroundColor + ", backgroundImage=" + this.backgroundImage + ", borderImage=" + this.borderImage + ", fontFamilyPath=" + this.fontFamilyPath + ')';
    }

    /**
     * Argument order differs from BaseWidgetConfig: font color, then background color, then both
     * images, with the font path last.
     */
    public WidgetAttrs(String fontColor, String bgColor, String backgroundImage, String borderImage, String fontFamilyPath) {
        this.textColor = fontColor;
        this.backgroundColor = bgColor;
        this.backgroundImage = backgroundImage;
        this.borderImage = borderImage;
        this.fontFamilyPath = fontFamilyPath;
    }

    public WidgetAttrs() {
        this("", "#FFFFFF", "", "", "common/SF-UI-Display-Black.ttf");
    }
}
