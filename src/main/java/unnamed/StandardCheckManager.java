/*
 * Runs a debug-only check that, at most once, shows a dialog listing checklist items that are not
 * yet passed. A lazily built singleton holds three items; markItemDone sets them and isItemPassed
 * reads them, both keyed by prevId. checkStandard must be called repeatedly. The first call only
 * starts a clock, and a call more than 20 seconds later reads a persisted flag, shows the dialog
 * if any item is unpassed, and stores the flag so later calls stop.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.xiang.yun.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardCheckManager {

  /**
   * -1 means the clock has not started; the first checkStandard call sets it.
   */
  private long lastCheckTime = -1;

  /**
   * In-memory guard; it is also loaded from storage, so a flag stored in an earlier run stops the
   * check.
   */
  private boolean alerted = false;
  private List<CheckItem> items = new ArrayList<>();

  public static void checkStandard(Activity activity) {
    if (!SdkCore.isDebugEnabled()) {
      return;
    }
    final StandardCheckManager instance = getInstance();
    if (instance.alerted) {
      return;
    }
    if (instance.lastCheckTime <= 0) {
      instance.lastCheckTime = SystemClock.elapsedRealtime();
      return;
    }
    // If the first call happens at 5000 ms, a call at 25000 ms still returns here and a call at
    // 25001 ms goes on.
    if (SystemClock.elapsedRealtime() - instance.lastCheckTime <= 20000) {
      return;
    }
    KeyValueStore sp = new KeyValueStore(activity.getApplicationContext(), StringDecryptor.decrypt(""));
    instance.alerted = sp.getBoolean(StringDecryptor.decrypt(""));
    if (instance.alerted) {
      return;
    }

    // Set before the dialog is shown, so within this process the check runs only once, even if
    // items change later.
    instance.alerted = true;
    if (!instance.allPassed()) {
      new CheckStandardDialog(activity)
          .showMessage(describe());
    }
    // The stored flag is written whether or not the dialog was shown.
    sp.putBoolean(StringDecryptor.decrypt(""), true);
  }

  private StandardCheckManager() {
    // The prevIds 0, 1 and 2 are the keys used by isItemPassed and markItemDone; every item starts
    // unpassed.
    items.add(new CheckItem(1, 0, StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), false));
    items.add(new CheckItem(2, 1, StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), false));
    items.add(new CheckItem(3, 2, StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), false));
  }

  private static volatile StandardCheckManager instance;

  public static StandardCheckManager getInstance() {
    if (instance == null) {
      synchronized (StandardCheckManager.class) {
        if (instance == null) {
          instance = new StandardCheckManager();
        }
      }
    }
    return instance;
  }

  public static String describe() {
    StringBuffer sb = new StringBuffer();
    int i = 0;
    for (CheckItem item : getInstance().items) {
      if (i != 0) {
        sb.append("\n");
      }
      i++;
      sb.append(item.toString());
    }
    return sb.toString();
  }

  /**
   * Returns the state of the first match; an unknown prevId counts as passed.
   */
  public static boolean isItemPassed(int prevId) {
    for (CheckItem item : getInstance().items) {
      if (item.getPrevId(item) == prevId) {
        return item.isPassed(item);
      }
    }
    return true;
  }

  /**
   * Marks only the first item with that prevId; an unknown id changes nothing.
   */
  public static void markItemDone(int prevId) {
    for (CheckItem item : getInstance().items) {
      if (item.getPrevId(item) == prevId) {
        item.markPassed();
        return;
      }
    }
  }

  public boolean allPassed() {
    // Reads the static singleton's list rather than this object's; the two are the same list
    // because only getInstance calls the private constructor.
    for (CheckItem item : instance.items) {
      if (!item.isPassed(item)) {
        return false;
      }
    }
    return true;
  }

  public interface CheckState {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_FINISHED = 2;
  }

  public class CheckItem {

    private int itemId;
    private int prevId;
    private String title;
    private String hint;

    private boolean passed;

    public CheckItem(
        int itemId, int prevId, String title, String hint,
        boolean passed) {
      this.itemId = itemId;
      this.prevId = prevId;
      this.title = title;
      this.hint = hint;
      this.passed = passed;
    }

    public int getPrevId(CheckItem item) {
      return item.prevId;
    }

    public boolean isPassed(CheckItem item) {
      return item.passed;
    }

    public void markPassed() {
      this.passed = true;
    }

    @Override
    public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append(this.itemId).append(StringDecryptor.decrypt(""))
          .append(this.title).append(StringDecryptor.decrypt(""))
          .append(StringDecryptor.decrypt(passed ? "" : ""));
      // Only unpassed items get their hint appended, on an indented new line.
      if (!passed) {
        sb.append("\n ").append(hint);
      }
      return sb.toString();
    }
  }
}
