/*
 * Creates a widget view holder from a Context and a string argument.
 */
package unnamed;

public interface WidgetViewHolderFactory<C, S, V> {
    com.calderio.balalaper.widget.widgets.WidgetViewHolder invoke(android.content.Context context, java.lang.String s);
}
