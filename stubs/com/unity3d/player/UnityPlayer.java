package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;
import android.view.Surface;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player (com.unity3d.player.UnityPlayer from the Unity engine's Android export),
 * which no registry serves and which needs Unity's native engine. It runs no engine and draws nothing:
 * it keeps what it is handed (the display surface, focus, the last message sent to a game object) so the
 * app's Unity wallpaper code runs through.
 */
public class UnityPlayer extends FrameLayout {
    private static String lastGameObject;
    private static String lastMethod;
    private static String lastMessage;

    private Surface surface;
    private boolean focused;
    private boolean running = true;

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Sends a message to a game object's method in the running scene. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        lastGameObject = gameObject;
        lastMethod = method;
        lastMessage = message;
    }

    public static String getLastGameObject() {
        return lastGameObject;
    }

    public static String getLastMethod() {
        return lastMethod;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    /** Draws display {@code index} onto the surface (null: onto none). */
    public boolean displayChanged(int index, Surface surface) {
        if (index == 0) {
            this.surface = surface;
        }
        return true;
    }

    public boolean injectEvent(InputEvent event) {
        return event != null;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void quit() {
        running = false;
        surface = null;
    }

    public Surface getSurface() {
        return surface;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isRunning() {
        return running;
    }
}
