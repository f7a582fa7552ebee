/*
 * Four public AdLoader slots, each null until a caller sets it.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 一对广告加载器: 当前选中的与其后备, 或链上最优的两个
 */
public class AdPair {
    public AdLoader current;
    public AdLoader next;
    public AdLoader first;
    public AdLoader second;
}
