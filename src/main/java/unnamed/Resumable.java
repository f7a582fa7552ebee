package unnamed;

public interface Resumable {

    /**
     * Resume this task.
     */
    void onResume();

    /**
     * Pause this task.
     */
    void onPause();

    /**
     * 是否正在运行
     *
     * @return true:运行状态 false:非运行状态
     */
    boolean isActive();
}
