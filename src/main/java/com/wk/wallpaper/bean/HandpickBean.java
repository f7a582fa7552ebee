package com.wk.wallpaper.bean;

import java.io.Serializable;

/**
 * 精选上报的服务端回包 (调用方不读取其中内容)
 */
public class HandpickBean implements Serializable {
}
