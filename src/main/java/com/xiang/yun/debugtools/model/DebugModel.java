/*
 * An immutable pair of a long tag and a title. The tag is what DebugToolSecondPageActivity puts in
 * its Intent to find the model again.
 */
package com.xiang.yun.debugtools.model;

/**
 * 调试工具的一项：标签 (DebugToolManager 按它注册与查找) 与显示的标题
 */
public class DebugModel {

    private final long debugModelTag;
    private final String title;

    public DebugModel(long debugModelTag, String title) {
        this.debugModelTag = debugModelTag;
        this.title = title;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public String getTitle() {
        return title;
    }
}
