/*
 * Wraps another Handler. handleMessage passes each message to it, and dispatchMessage catches any
 * Exception raised while handling and prints it instead of letting it reach the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 包装 Toast 内部的 Handler: 转交原 Handler 处理消息, 吞掉窗口已失效时抛出的异常 (BadTokenException 等)
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
