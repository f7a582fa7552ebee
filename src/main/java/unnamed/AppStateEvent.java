package unnamed;

/**
 * 应用前后台切换时通过 EventBus 发出的事件（ActivityTracker）：1 回到前台，2 进入后台
 */
public class AppStateEvent {
    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
