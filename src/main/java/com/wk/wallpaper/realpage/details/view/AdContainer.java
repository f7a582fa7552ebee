/*
 * Custom ConstraintLayout that inflates view_ad_container into itself from each constructor and
 * keeps the generated view binding. Callers reach the child views through getBinding instead of
 * looking them up. The binding is ready as soon as construction returns, whichever constructor
 * code or the layout inflater uses.
 */
package com.wk.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.wallpaper.R;
import com.wk.wallpaper.databinding.ViewAdContainerBinding;

import org.jetbrains.annotations.NotNull;

public class AdContainer extends ConstraintLayout {

    private ViewAdContainerBinding binding;

    public AdContainer(@NonNull @NotNull Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing this as root attaches the layout's views directly to the container and returns
        // it; bind then maps those children to the binding's fields.
        binding = ViewAdContainerBinding.bind(inflate(
                context,
                R.layout.view_ad_container,
                this)
        );
    }

    public ViewAdContainerBinding getBinding() {
        return this.binding;
    }

    public AdContainer(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public AdContainer(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
}
