/*
 * Shortcut holder that keeps all BaseShortcutHolder behavior and only overrides getLayoutId to
 * supply the small shortcut layout.
 */
package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.shortcut.BaseShortcutHolder;

public final class SmallShortcutHolder2 extends BaseShortcutHolder {

  public SmallShortcutHolder2(Context context, String id) {
    super(context, id);
  }

  @Override
  public int getLayoutId() {
    return com.wk.theme.R.layout.cf_wallpaper_shortcut_small_type4;
  }
}
