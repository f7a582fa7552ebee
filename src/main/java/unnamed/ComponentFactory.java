package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ComponentFactory {
    @NonNull
    Component create(
            @NonNull Context context,
            @NonNull RefreshLayout refreshLayout);
}
