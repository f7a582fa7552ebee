package com.xiang.yun.component.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An empty, zero-size view added to a container so that the container learns when it is taken off the window:
 * the view tells its listener when it is detached.
 */
public class ObservableRemoveView extends View {

    private OnRemoveListener removeListener;

    public ObservableRemoveView(@NonNull Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
