/*
 * Builds analytics events for the app's pages and hands each one to SensorsTracker.trackEvent.
 * Every public method calls send with an event id followed by alternating key and value arguments;
 * send packs the pairs into a JSONObject and reports it. track and trackEvent take the event id
 * from the caller. The other methods fix the event id and property keys through StringDecryptor,
 * and the item methods go through sendItem.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点入口：各页面的曝光、点击等事件统一在此组装属性后交给 {@link SensorsTracker}
 */
public final class EventTracker {

    private EventTracker() {
    }

    /** 以成对的 key/value 组装属性并上报 */
    private static void send(String eventId, Object... pairs) {
        JSONObject properties = new JSONObject();
        try {
            // The loop runs only while a full pair remains, so a trailing key with no value is
            // dropped. For example, with five items, indexes 0 to 3 are used and index 4 is
            // ignored.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                // JSONObject.put with a null value removes the key, so a null argument leaves that
                // property out instead of storing null.
                properties.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is reported even with no pairs, as an empty property object.
        SensorsTracker.trackEvent(eventId, properties);
    }

    /** An item event: its name, the source it came from and its id. */
    private static void sendItem(String name, Object sourceId, Object id) {
        // Uses a fixed event id with three properties, in the order name, sourceId, id.
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name, StringDecryptor.decrypt(""), sourceId, StringDecryptor.decrypt(""), id);
    }

    /**
     * Sends the caller's event id with no properties at all.
     */
    public static void track(String eventId) {
        send(eventId);
    }

    /**
     * Sends the caller's event id with one property holding value.
     */
    public static void track(String eventId, String value) {
        send(eventId, StringDecryptor.decrypt(""), value);
    }

    /**
     * sourceId and id are Objects, so numbers keep their type in the JSON instead of becoming
     * strings.
     */
    public static void track(String eventId, Object sourceId, Object id) {
        send(eventId, StringDecryptor.decrypt(""), sourceId, StringDecryptor.decrypt(""), id);
    }

    /**
     * Adds three properties after the caller's event id; count is an Object, so a numeric count
     * stays a JSON number.
     */
    public static void track(String eventId, String keyword, Object count, String classify) {
        send(eventId, StringDecryptor.decrypt(""), keyword, StringDecryptor.decrypt(""), count, StringDecryptor.decrypt(""), classify);
    }

    /**
     * Calls send exactly as track(eventId) does: the caller's id with empty properties.
     */
    public static void trackEvent(String eventId) {
        send(eventId);
    }

    public static void trackEvent(String eventId, String value) {
        send(eventId, StringDecryptor.decrypt(""), value);
    }

    /**
     * first and second keep their JSON type, and a null for either drops that property.
     */
    public static void trackEvent(String eventId, Object first, Object second) {
        send(eventId, StringDecryptor.decrypt(""), first, StringDecryptor.decrypt(""), second);
    }

    /**
     * A fixed event id with two properties, name then value. Every two-argument method below with
     * a fixed event id has this shape: one event id and two properties in argument order.
     */
    public static void trackSimple(String name, String value) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name, StringDecryptor.decrypt(""), value);
    }

    public static void trackPair(String key, String value) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), key, StringDecryptor.decrypt(""), value);
    }

    public static void trackAction(String page, String action) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action);
    }

    public static void trackPageAction(String page, String action) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action);
    }

    public static void trackPageEvent(String page, String action) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action);
    }

    public static void trackOpen(String page, String action) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action);
    }

    public static void trackEntry(String page, String entry) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), entry);
    }

    public static void trackFavorite(String page, String action) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action);
    }

    public static void trackBack(String page, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element);
    }

    /**
     * Sends page then element; the three-argument overload below adds extra.
     */
    public static void trackClick(String page, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element);
    }

    /**
     * Adds extra as a third property after page and element.
     */
    public static void trackClick(String page, String element, String extra) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element, StringDecryptor.decrypt(""), extra);
    }

    public static void trackClickEvent(String page, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element);
    }

    public static void trackButtonClick(String page, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element);
    }

    public static void trackEventWithValue(String name, String value) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name, StringDecryptor.decrypt(""), value);
    }

    public static void trackPopupClick(String popup, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), popup, StringDecryptor.decrypt(""), element);
    }

    /**
     * Sends only the popup name; there is no element property.
     */
    public static void trackPopupShow(String popup) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), popup);
    }

    public static void trackDialogClick(String dialog, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog, StringDecryptor.decrypt(""), element);
    }

    /**
     * source becomes a third property after dialog and element.
     */
    public static void trackDialogClick(String dialog, String element, String source) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog, StringDecryptor.decrypt(""), element, StringDecryptor.decrypt(""), source);
    }

    /**
     * Sends one property, the dialog name.
     */
    public static void trackDialogShow(String dialog) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog);
    }

    public static void trackDialogShow(String dialog, String source) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog, StringDecryptor.decrypt(""), source);
    }

    public static void trackDialogEvent(String dialog, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog, StringDecryptor.decrypt(""), element);
    }

    public static void trackPermission(String permission, String state) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), permission, StringDecryptor.decrypt(""), state);
    }

    /**
     * themeId is an Object, so a numeric id stays a number in the JSON.
     */
    public static void trackThemeEvent(String action, Object themeId) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), action, StringDecryptor.decrypt(""), themeId);
    }

    public static void trackPage(String page) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page);
    }

    /**
     * Sends three properties in argument order: page, action, source.
     */
    public static void trackPage(String page, String action, String source) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action, StringDecryptor.decrypt(""), source);
    }

    public static void trackPageShow(String page) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page);
    }

    public static void trackPageStart(String page) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page);
    }

    public static void trackPageView(String page) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page);
    }

    /**
     * Adds source as a second property after page.
     */
    public static void trackPageView(String page, String source) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), source);
    }

    public static void trackPageSelect(String page, String tab) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), tab);
    }

    public static void trackScreen(String page) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page);
    }

    public static void trackShow(String name) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name);
    }

    /**
     * The ten methods from here through trackWallpaperEvent forward their three arguments to
     * sendItem unchanged, so an edit to sendItem's event or keys changes all of them.
     */
    public static void trackShow(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackExposure(String name) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name);
    }

    public static void trackExposure(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackItemExposure(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackItemShow(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackItem(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackView(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackRecordClick(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackSource(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackWallpaper(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    public static void trackWallpaperEvent(String name, Object sourceId, Object id) {
        sendItem(name, sourceId, id);
    }

    /**
     * Sends three properties in argument order (page, action, source) under its own fixed event
     * id.
     */
    public static void trackWithSource(String page, String action, String source) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), action, StringDecryptor.decrypt(""), source);
    }

    /**
     * Sends a single property, the tab name.
     */
    public static void trackTabShow(String tab) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), tab);
    }

    public static void trackTabSelected(String tab) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), tab);
    }

    public static void reportEntryPageShow(String page, String entry) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), entry);
    }

    /**
     * Sends three properties: page, element, then entry.
     */
    public static void reportEntryPageClick(String page, String element, String entry) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), element, StringDecryptor.decrypt(""), entry);
    }

    public static void reportEventPageShow(String page, String tab) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), page, StringDecryptor.decrypt(""), tab);
    }

    public static void reportPermission(String permission, String state) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), permission, StringDecryptor.decrypt(""), state);
    }

    /**
     * Sends two properties: dialog, then element.
     */
    public static void reportReturnDialogClick(String dialog, String element) {
        send(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), dialog, StringDecryptor.decrypt(""), element);
    }
}
