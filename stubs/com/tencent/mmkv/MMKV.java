/*
 * Where MMKV keeps memory-mapped files under the directory that initialize() returns and can share
 * them across processes, here nothing is written under that path, and MULTI_PROCESS_MODE has no
 * effect: each id maps to its own SharedPreferences file.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent's MMKV (com.tencent:mmkv). The served library keeps its data through a native
 * library built for Android devices only, which cannot load on the JVM that hosts the app here (Robolectric).
 * This one keeps each MMKV id in a SharedPreferences file, with the members the app calls. As with MMKV,
 * reading a key as another type than it was written gives the default value.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /**
     * Each encode returns true whatever commit() reports, while MMKV returns the result of its
     * native write.
     */
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); return true; }

    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).commit(); return true; }

    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).commit(); return true; }

    public boolean encode(String key, float value) { prefs.edit().putFloat(key, value).commit(); return true; }

    public boolean encode(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
        return true;
    }

    public boolean encode(String key, String value) { prefs.edit().putString(key, value).commit(); return true; }

    public boolean encode(String key, Set<String> value) { prefs.edit().putStringSet(key, value).commit(); return true; }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        return encode(key, data);
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) { return getInt(key, defaultValue); }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long defaultValue) { return getLong(key, defaultValue); }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }

    public float decodeFloat(String key, float defaultValue) { return getFloat(key, defaultValue); }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }

    public double decodeDouble(String key, double defaultValue) {
        return prefs.contains(key) ? Double.longBitsToDouble(getLong(key, 0L)) : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) { return getString(key, defaultValue); }

    public Set<String> decodeStringSet(String key) { return getStringSet(key, null); }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String data = getString(key, null);
        if (data == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) { return prefs.contains(key); }

    public void removeValueForKey(String key) { prefs.edit().remove(key).commit(); }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) editor.remove(key);
        editor.commit();
    }

    public void clearAll() { prefs.edit().clear().commit(); }

    public String[] allKeys() { return prefs.getAll().keySet().toArray(new String[0]); }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        editor.commit();
        return all.size();
    }

    // SharedPreferences: a value of another type reads as the default, as MMKV's typed decoders do.
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }

    @Override public String getString(String key, String defValue) {
        try { return prefs.getString(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        try { return prefs.getStringSet(key, defValues); } catch (ClassCastException e) { return defValues; }
    }

    @Override public int getInt(String key, int defValue) {
        try { return prefs.getInt(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    @Override public long getLong(String key, long defValue) {
        try { return prefs.getLong(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    @Override public float getFloat(String key, float defValue) {
        try { return prefs.getFloat(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        try { return prefs.getBoolean(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    @Override public boolean contains(String key) { return prefs.contains(key); }

    @Override public SharedPreferences.Editor edit() { return this; }

    /**
     * MMKV throws UnsupportedOperationException for getAll() and for registering or unregistering
     * listeners. This one hands all three to the backing SharedPreferences, so a registered
     * listener hears every write, since each put commits at once.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // Editor: MMKV writes at once.
    @Override public SharedPreferences.Editor putString(String key, String value) { encode(key, value); return this; }

    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }

    @Override public SharedPreferences.Editor putInt(String key, int value) { encode(key, value); return this; }

    @Override public SharedPreferences.Editor putLong(String key, long value) { encode(key, value); return this; }

    @Override public SharedPreferences.Editor putFloat(String key, float value) { encode(key, value); return this; }

    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { encode(key, value); return this; }

    @Override public SharedPreferences.Editor remove(String key) { removeValueForKey(key); return this; }

    @Override public SharedPreferences.Editor clear() { clearAll(); return this; }

    @Override public boolean commit() { return true; }

    @Override public void apply() { }
}
