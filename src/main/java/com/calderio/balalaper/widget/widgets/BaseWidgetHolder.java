/*
 * Base for holders that render from a typed style config. Home-screen updates arrive through
 * onLoadWidget, which forwards straight to onUpdate; in-app previews instead call onPreview with
 * bitmaps that are already loaded.
 */
package com.calderio.balalaper.widget.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.calderio.balalaper.widget.provider.WidgetType;

import java.util.Map;

import unnamed.TriConsumer;

/**
 * 按样式数据（T）渲染的小组件视图持有者：桌面更新走 onUpdate，交回 RemoteViews；应用内预览走 onPreview
 */
public abstract class BaseWidgetHolder<T extends BaseWidgetConfig> extends WidgetViewHolder {

    public BaseWidgetHolder(Context context, String widgetId) {
        super(context, widgetId);
    }

    /** 应用内预览：把样式数据和已加载的图片绑定到预览视图上 */
    public abstract void onPreview(T widgetConfig, View parentView, Map<String, Bitmap> bitmapMap);

    /** 桌面上的小组件更新：按 wallpaperId（小组件的样式数据）构建 RemoteViews，交给回调 */
    public abstract void onUpdate(String wallpaperId, boolean shouldUpdateData, Integer value, WidgetType widgetType, TriConsumer<Integer, Long, RemoteViews> remoteViewsCallback);

    @Override
    public boolean isTypedLoad() {
        return true;
    }

    /** bindWidget 的加载即这里的更新 */
    @Override
    public void onLoadWidget(String packageName, boolean visible, Integer widgetId, WidgetType widgetType, TriConsumer<Integer, Long, RemoteViews> result) {
        // Arguments pass through in order: the style data becomes wallpaperId, visible becomes
        // shouldUpdateData, and the widget id becomes value.
        onUpdate(packageName, visible, widgetId, widgetType, result);
    }
}
