package com.wk.pixel4d.objects;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * One 4D theme: its description and the folder holding its layer files. The layers are stored in that
 * folder by index, in the order of the theme's layer list: the images back, middle, front, then their
 * depth masks.
 */
public class ThemesListObject implements Serializable {
	public static final long serialVersionUID = 1L;

	public enum Status {
		NOT_INSTALLED,
		INSTALLED
	}

	public static final int LAYER_BACK = 0;
	public static final int LAYER_MIDDLE = 1;
	public static final int LAYER_FRONT = 2;
	public static final int LAYER_COUNT = 3;

	public int idx;
	public int mVersion;
	public long uploaded;
	public String themeName;
	public String themeFile;
	public String themeInfo;
	public String keywords;
	public boolean backIs4D;
	public boolean frontIs4D;
	public boolean middleIs4D;
	public boolean includedFront;
	public boolean includedMiddle;
	public int category;
	public Status status;
	public boolean payed;
	public int tokensCost;
	public String path;

	public ThemesListObject() {
	}

	public ThemesListObject(String path, JSONObject json) {
		this.path = path;
		idx = json.optInt("idx");
		mVersion = json.optInt("mVersion");
		uploaded = json.optLong("uploaded");
		themeName = json.optString("themeName");
		themeFile = json.optString("themeFile");
		themeInfo = json.optString("themeInfo");
		keywords = json.optString("keywords");
		backIs4D = json.optBoolean("backIs4D");
		frontIs4D = json.optBoolean("frontIs4D");
		middleIs4D = json.optBoolean("middleIs4D");
		includedFront = json.optBoolean("includedFront");
		includedMiddle = json.optBoolean("includedMiddle");
		category = json.optInt("category");
		payed = json.optBoolean("payed");
		tokensCost = json.optInt("tokensCost");
		status = path != null && new File(path).isDirectory() ? Status.INSTALLED : Status.NOT_INSTALLED;
	}

	/** Whether the layer (LAYER_BACK, LAYER_MIDDLE, LAYER_FRONT) is part of this theme. */
	public boolean hasLayer(int layer) {
		switch (layer) {
			case LAYER_MIDDLE:
				return includedMiddle;
			case LAYER_FRONT:
				return includedFront;
			default:
				return true;
		}
	}

	/** Whether the layer moves by its depth mask rather than as one flat plane. */
	public boolean is4D(int layer) {
		switch (layer) {
			case LAYER_MIDDLE:
				return middleIs4D;
			case LAYER_FRONT:
				return frontIs4D;
			default:
				return backIs4D;
		}
	}

	public String getLayerPath(int layer) {
		return path + File.separator + layer;
	}

	public String getMaskPath(int layer) {
		return path + File.separator + (LAYER_COUNT + layer);
	}
}
