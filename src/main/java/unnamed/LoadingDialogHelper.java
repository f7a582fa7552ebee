/*
 * Keeps the shown LoadingDialog in one static field. show builds and shows a new dialog only when
 * none is showing, and dismiss closes it and clears the field. The other methods only choose which
 * message to pass.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wk.wallpaper.view.LoadingDialog;

public class LoadingDialogHelper {
    @SuppressLint("StaticFieldLeak")
    private static LoadingDialog dialog;


    /**
     * 显示
     */
    public static void show(Context mContext,String message) {
        // A null Context or a dialog that is already showing makes the call do nothing, so a
        // second show keeps the first message.
        if (mContext!=null && (dialog==null || !dialog.isShowing())){
            try {
                dialog = new LoadingDialog(mContext);
                dialog.setMessage(message);
                dialog.show();
            }catch (Exception ignored){

            }

        }
    }
    public static void show(Context mContext) {
        showDefault(mContext);
    }

    /**
     * 隐藏
     */
    public static void dismiss() {
      if (dialog!=null && dialog.isShowing()) {
        try {
            dialog.dismiss();
        }catch (Exception ignored){

        }finally {
            // The field is cleared even if dismiss throws, so the next show always builds a fresh
            // dialog.
            dialog=null;
        }

      }
    }

    public static void showSavingLoading(Context mContext, String message) {
        show(mContext, message);
    }

    public static void dimissDialog() {
        dismiss();
    }

    /**
     * 显示无提示文字的加载框
     */
    public static  void showEmpty(Context mContext){
        // This passes an empty message, unlike showDefault, which passes a fixed text.
        show(mContext,"");
    }

    public static void showDefault(Context mContext){
        show(mContext,StringDecryptor.decrypt(""));
    }

}
