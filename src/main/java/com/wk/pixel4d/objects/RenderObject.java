/*
 * Carries a theme's render settings, read from JSON or given defaults, and is Serializable so it
 * can be passed or stored whole. The three constructors do not agree on defaults: the no-argument
 * and String constructors set themeName, themeDesc, zoom and gyro, while the JSON constructor
 * takes every field from the object.
 */
package com.wk.pixel4d.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public class RenderObject implements Serializable {
	/**
	 * A fixed UID keeps earlier serialized instances readable after the class is rebuilt.
	 */
	public static final long serialVersionUID = 3741669080426329793L;
	public boolean allowZoomAnimation;
	public String ex;
	public  boolean mb;
	public  boolean fm;
	public String getFrom;
	public  float[] gyro;
	public  int mVersion;
	public String themeDesc;
	public  String themeName;

	public RenderObject() {
		this.themeName = StringDecryptor.decrypt("");
		this.themeDesc = StringDecryptor.decrypt("");
		this.allowZoomAnimation = true;
		// Default gyro values used whenever the object is not built from JSON.
		this.gyro = new float[]{0.4f, 0.2f, 0.05f};
		this.ex = null;
	}

	public RenderObject(String s) {
		this.themeName = StringDecryptor.decrypt("");
		this.themeDesc = StringDecryptor.decrypt("");
		this.allowZoomAnimation = true;
		this.gyro = new float[]{0.4f, 0.2f, 0.05f};
		this.ex = null;
		// Overwrites the null set just above, so ex ends up holding s.
		this.ex= s;
	}

	public RenderObject(JSONObject jsonobject)
	{
		// Missing keys fall back to opt defaults: false, "", or 0, so zoom animation ends up off
		// here, not on as in the other constructors.
		allowZoomAnimation = jsonobject.optBoolean(StringDecryptor.decrypt(""));
		ex = jsonobject.optString(StringDecryptor.decrypt(""));
		fm= jsonobject.optBoolean(StringDecryptor.decrypt(""));
		getFrom = jsonobject.optString(StringDecryptor.decrypt(""));
		JSONArray jsonarray = jsonobject.optJSONArray(StringDecryptor.decrypt(""));
		// With no array under the key, gyro stays null rather than taking the default values.
		if (jsonarray != null)
		{
			gyro = new float[jsonarray.length()];
			for (int i = 0;  i < jsonarray.length(); i++)
				gyro[i] = (float) jsonarray.optDouble(i);
		}
		mVersion = jsonobject.optInt(StringDecryptor.decrypt(""));
		mb = jsonobject.optBoolean(StringDecryptor.decrypt(""));
		themeDesc = jsonobject.optString(StringDecryptor.decrypt(""));
		themeName = jsonobject.optString(StringDecryptor.decrypt(""));
	}

	@Override
	public String toString()
	{
		// Arrays.toString prints "null" when gyro was never set.
		return StringDecryptor.decrypt("")+themeName+"'"+StringDecryptor.decrypt("")+themeDesc+"'"+StringDecryptor.decrypt("")+getFrom+"'"+StringDecryptor.decrypt("")+allowZoomAnimation+StringDecryptor.decrypt("")+Arrays.toString(gyro)+StringDecryptor.decrypt("")+ex+"'"+StringDecryptor.decrypt("")+mVersion+StringDecryptor.decrypt("")+mb+StringDecryptor.decrypt("")+fm+"}";
	}
}
