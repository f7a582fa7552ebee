package unnamed;

/**
 * ViewPager的页卡监听器,用于监听页卡的滑动状态.
 */

public interface PageChangeListener {

    /**
     * 页卡开始滚动
     */
    void onPageStart();

    /**
     * 页卡结束滚动
     */
    void onPageEnd();

    /**
     * ViewPager的滚动状态改变时触发
     *
     * @param state  状态
     */
    void onPageScrollStateChanged(int state);

    /**
     * 滑动过程中持续触发
     *
     * @param position             当前显示的页卡的序号
     * @param positionOffset       当前显示的页卡的偏移量 0 - 1
     * @param positionOffsetPixels 当前显示的页卡的偏移量 像素
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 页卡选中
     */
    void onPageSelected(int position);

    /**
     * 刷新回调
     */
    void onPageRefresh();
}
