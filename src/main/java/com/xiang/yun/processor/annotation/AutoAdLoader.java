package com.xiang.yun.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记广告加载器类, AutoAdLoaderProcessor 据此按广告源和广告类型生成加载器映射源文件
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoAdLoader {

    /** 广告源 */
    String adSource();

    /** 广告类型 */
    int adType();
}
