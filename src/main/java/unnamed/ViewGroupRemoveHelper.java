/*
 * Runs a remove callback when a watched view leaves a parent ViewGroup. It watches either a
 * zero-size marker view it adds itself or, through the parent's hierarchy-change listener, a given
 * child.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.component.views.ObservableRemoveView;

public class ViewGroupRemoveHelper
{
	public static void bindRemoveListener(ViewGroup parentLayout, ObservableRemoveView.OnRemoveListener removeListener)
	{

	}

	public static void attachRemoveListener(ViewGroup parentLayout, View childView, ObservableRemoveView.OnRemoveListener removeListener)
	{
		if (parentLayout == null) return;

		// 如果没有指定子View，就添加一个ObservableView
		if (childView == null)
		{
			ObservableRemoveView observableRemoveView = new ObservableRemoveView(parentLayout.getContext());
			// This width/height overload appends the marker with zero size so it takes no layout
			// space; any exception from the callback is swallowed.
			parentLayout.addView(observableRemoveView, 0, 0);
			observableRemoveView.setRemoveListener(() -> {
				if (removeListener != null)
				{
					try
					{
						removeListener.onRemove();
					}
					catch (Exception ignored)
					{

					}
				}
			});
		}
		else
			parentLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
			{
				@Override
				public void onChildViewAdded(View parent, View child)
				{
				}

				@Override
				public void onChildViewRemoved(View parent, View child)
				{
					// Only removal of this exact childView instance fires the callback. This
					// listener replaces any the parent had, since a ViewGroup keeps only one.
					if (removeListener != null && childView == child)
					{
						try
						{
							removeListener.onRemove();
						}
						catch (Exception ignored)
						{
						}
					}
				}
			});
	}
}
