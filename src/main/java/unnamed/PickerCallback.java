package unnamed;

/**
 * 圈选（Picker）详情页与设置页的回调，由创建 Picker 的一方传入
 */
public interface PickerCallback {
}
