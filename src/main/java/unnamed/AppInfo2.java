/*
 * Holds one installed app as shown in a picker: its label, theme icon file, launch target
 * (package, activity, optional action) and whether it is a system app. Id, label, icon path and
 * the system flag are fixed at construction. The launch target and the selected and
 * added-to-desktop flags can change, and both flags start false.
 */
package unnamed;

/**
 * 一个已安装应用: 名称、主题图标文件、启动入口; 是否选中、是否已添加到桌面
 */
public class AppInfo2 {
    private final String id;
    private final String label;
    private final String iconPath;
    private String packageName;
    private String activityName;
    /**
     * Null until setAction is called; the constructor does not take it.
     */
    private String action;
    private final boolean system;
    private boolean selected;
    private boolean installed;

    public AppInfo2(String id, String label, String iconPath, String packageName, String activityName,
                    boolean system) {
        this.id = id;
        this.label = label;
        this.iconPath = iconPath;
        this.packageName = packageName;
        // A null activity name becomes empty here, but setActivityName stores null as given.
        this.activityName = activityName == null ? "" : activityName;
        this.system = system;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Same value as getLabel.
     */
    public String getName() {
        return label;
    }

    public String getIconPath() {
        return iconPath;
    }

    /** 主题图标 (图标文件路径) */
    public String getIcon() {
        // Same value as getIconPath.
        return iconPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /** 是否已添加到桌面 */
    public boolean isAdded() {
        // Backed by the installed flag, so setInstalled controls what this returns.
        return installed;
    }
}
