/*
 * A plain Serializable holder whose public fields are set directly, so it can be put into a Bundle
 * whole. Any field left unfilled keeps Java's default of 0, 0.0 or null.
 */
package com.wk.wallpaper.utils;

import java.io.Serializable;

/** One image or video of the device's media store, as MediaLoader reads it (columns, then its thumbnail). */
public class VideoInfo implements Serializable {
    public int id;
    public String data;
    public long size;
    public String displayName;
    public String title;
    public long dateAdded;
    public long dateModified;
    public String mimeType;
    public long duration;
    public String artist;
    public String album;
    public String resolution;
    public String description;
    public int isPrivate;
    public String tags;
    public String category;
    public double latitude;
    public double longitude;
    public int dateTaken;
    public int miniThumbMagic;
    public String bucketId;
    public String bucketDisplayName;
    public int bookmark;
    public String thumbnailData;
    public int kind;
    public long width;
    public long height;
}
