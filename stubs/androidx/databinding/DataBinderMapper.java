// Stand-in for androidx.databinding.DataBinderMapper of the Data Binding runtime (databinding-runtime), which no
// Maven registry serves (Google's Maven only): the mapper from layout ids to generated bindings that
// AppDataBinderMapper extends, with the members it overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
