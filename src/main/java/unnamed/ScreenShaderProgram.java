/*
 * Shader program loaded from the screen vertex and fragment raw resources through the Releasable2
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.wk.wallpapersdk.R;

public class ScreenShaderProgram extends Releasable2 {

    public ScreenShaderProgram(Context context) {
        super(context, R.raw.screen_vert, R.raw.screen_frag);
    }

}
