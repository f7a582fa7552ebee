package unnamed;

import android.content.Context;

import com.calderio.balalaper.widget.widgets.shortcut.BaseShortcutHolder;

public final class CfShortcutHolder extends BaseShortcutHolder {

  public CfShortcutHolder(Context context, String pkg) {
    super(context, pkg);
  }

  @Override
  public int getLayoutId() {
    return com.wk.theme.R.layout.cf_wallpaper_shortcut_small_type3;
  }
}
