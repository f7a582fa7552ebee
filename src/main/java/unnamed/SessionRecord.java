package unnamed;

import androidx.annotation.NonNull;

/**
 * 一条页面 (session) 记录：页面名、记录的时间、停留时长 (开始记录为 -1)、上一个页面、进入方式
 */
public class SessionRecord implements Cloneable {

    /** 页面名 (activity 类名，可带 ":id") */
    public String sessionName;
    /** 记录的时间：开始记录为页面 resume 的时间，结束记录为 pause 的时间 */
    public long startTime;
    /** 停留时长，开始记录为 -1 */
    public long duration;
    /** 上一个暂停的页面名 */
    public String extraInfo;
    /** 0 新建后首次 resume，1 返回到已有页面 */
    public int startType;

    /** 记下记录的时间 */
    public void setEndTime(long time) {
        startTime = time;
    }

    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return sessionName + " " + startTime + " " + duration + " " + extraInfo + " " + startType;
    }
}
