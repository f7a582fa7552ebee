package com.wk.wallpaper.bean;

import java.io.Serializable;

/**
 * 精选合集的概要数据 (服务端下发)
 */
public class ChosenSummaryBean implements Serializable {
}
