/*
 * Maps names to views through weak references, so a cached view can still be garbage-collected. A
 * lookup returns null when the name is absent or its view has been collected. Once clear has run
 * on a non-empty cache, the map is null and every later call does nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {
    private Map<String,WeakReference<? extends View>> viewMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public View getView(String viewName) {
        if (viewMap == null) {
            return null;
        } else {
            WeakReference reference = viewMap.get(viewName);
            if (reference != null) {
                return (View) reference.get();
            } else {
                return null;
            }
        }
    }


    public <T extends View> void putView(String viewName, T view) {
        if (viewMap == null) {
            return;
        } else {
            WeakReference<T> reference = (WeakReference<T>) viewMap.get(viewName);
            // The same instance is still held, so no new reference is needed; any other view, or a
            // collected one, is replaced by a new weak reference.
            if (reference != null && reference.get() != null && reference.get() == view) {//已存在
                return;
            }
            reference = new WeakReference<T>(view);
            viewMap.put(viewName, reference);
        }
    }

    // 清空所有弱引用并释放缓存，之后不再可用
    public void clear() {
        if (viewMap != null && !viewMap.isEmpty()) {
            for (Map.Entry<String, WeakReference<? extends View>> entry : viewMap.entrySet()) {
                WeakReference<? extends View> reference = entry.getValue();
                if (reference != null) {
                    reference.clear();
                }
            }
            viewMap.clear();
            // The map is set to null only when it held entries, so clearing an empty cache leaves
            // it usable.
            viewMap = null;
        }
    }

}
