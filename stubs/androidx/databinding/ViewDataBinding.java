// Stand-in for androidx.databinding.ViewDataBinding of the Data Binding runtime, which no Maven registry serves
// (Google's Maven only): the base of generated bindings, the type AppDataBinderMapper's getDataBinder returns.
package androidx.databinding;

public abstract class ViewDataBinding {
}
