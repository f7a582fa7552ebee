/*
 * Abstract widget holder that keeps one RemoteViews object set from outside. Its onPreview and
 * onUpdate overrides do nothing, which leaves subclasses to draw through updateWidget.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.calderio.balalaper.widget.provider.WidgetType;
import com.calderio.balalaper.widget.widgets.BaseWidgetConfig;
import com.calderio.balalaper.widget.widgets.BaseWidgetHolder;

import java.util.Map;

/**
 * Widget holder whose content is rendered through {@link RemoteViews}.
 */
public abstract class RemoteWidgetHolder<T extends BaseWidgetConfig> extends BaseWidgetHolder<T> {

    /**
     * Null until setRemoteViews is called; both accessors are final, so subclasses cannot change
     * how it is stored.
     */
    private RemoteViews remoteViews;

    public RemoteWidgetHolder(Context context, String widgetId) {
        super(context, widgetId);
    }

    public final void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    public final RemoteViews getRemoteViews() {
        return remoteViews;
    }

    @Override
    public void onPreview(T widgetConfig, View parentView, Map<String, Bitmap> bitmapMap) {
    }

    /**
     * Subclasses apply the config and the bitmaps, keyed by string, to the supplied RemoteViews.
     */
    public abstract void updateWidget(T widgetConfig, RemoteViews remoteViews, Map<String, Bitmap> bitmapMap);

    @Override
    public void onUpdate(String wallpaperId, boolean shouldUpdateData, Integer value, WidgetType widgetType, TriConsumer<Integer, Long, RemoteViews> remoteViewsCallback) {
    }

}
