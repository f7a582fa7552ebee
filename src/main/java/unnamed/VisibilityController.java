/*
 * Interface for showing or hiding the picker overlay and for holding its marquee cookie.
 */
package unnamed;

/**
 * 圈选（Picker）浮层的显示控制：页面进入前台时显示、离开时隐藏，并保存圈选会话的 cookie
 */
public interface VisibilityController {
    void show(boolean toShow);

    String getMarqueeCookie();

    void setMarqueeCookie(String marqueeCookie);
}
