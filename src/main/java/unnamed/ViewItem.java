/*
 * Supplies the text and image of one displayable item and binds the item to a view.
 */
package unnamed;

import android.view.View;

public interface ViewItem {

    String getLabel();

    String getDescription();

    String getImage();

   void bindView(View holder);
}
