/*
 * Singleton front for widget image loading. loadBitmaps passes the context, the loader list and
 * the callback straight to WidgetImageLoader2.instance, which delivers a map of bitmaps by string
 * key. The suspend-style variant throws UnsupportedOperationException on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.calderio.balalaper.widget.loader.WidgetImageLoader;

import java.util.List;
import java.util.Map;

public final class WidgetBitmapLoader {
    /**
     * The private constructor makes this field the only instance.
     */
    public static final WidgetBitmapLoader INSTANCE = new WidgetBitmapLoader();

    private WidgetBitmapLoader() {
    }

    public final void loadBitmaps(Context context, List<WidgetImageLoader> list, Callback3<Map<String, Bitmap>> callback) {
        WidgetImageLoader2.instance.loadBitmaps(context, list, callback);
    }

    public static final class LoadContinuation {
        public int label;
        public Object savedContext;
        public Object savedList;

        public final Object invokeSuspend(Object obj) {
            return null;
        }
    }

    public final Object loadBitmapsSuspend(Context context, List<WidgetImageLoader> list) {
        throw new UnsupportedOperationException("Method not decompiled: com.calderio.balalaper.widget.p393a.C6438g.m43525a(android.content.Context, java.util.List, kotlin.coroutines.c):java.lang.Object");
    }
}
