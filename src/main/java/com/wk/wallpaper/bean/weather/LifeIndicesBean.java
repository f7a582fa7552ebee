package com.wk.wallpaper.bean.weather;

import java.io.Serializable;

/** One life index of a real-time weather answer (RealTimeBean.lifeIndices); no field of it is read. */
public class LifeIndicesBean implements Serializable {
}
