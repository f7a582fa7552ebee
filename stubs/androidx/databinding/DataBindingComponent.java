// Stand-in for androidx.databinding.DataBindingComponent of the Data Binding runtime, which no Maven registry
// serves (Google's Maven only): the type AppDataBinderMapper's getDataBinder takes.
package androidx.databinding;

public interface DataBindingComponent {
}
