package com.wk.wallpaper.bean;

import java.io.Serializable;

/**
 * 壁纸列表里的会员横幅数据 (服务端下发, 作为列表中的一项展示)
 */
public class WallPaperVipBannerBean implements Serializable {
}
