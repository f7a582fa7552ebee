/*
 * Data model for a bid request, serialized with fastjson. Each @JSONField fixes the wire key, so
 * renaming a Java field leaves the JSON unchanged, while editing a name attribute changes the key
 * that is sent. Nested static classes hold the app, device (with geo and device extension),
 * request extension and impression (with optional video) sections. @Nullable only annotates these
 * fields. Under fastjson's default settings, null fields are left out of the output, while
 * primitive int fields are always written, as 0 when unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 竞价请求
 */
public class BidRequest {

    /**
     * 请求ID
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * 应用
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 设备信息
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * 扩展信息
     */
    @JSONField(name = "ext")
    public ExtInfo extension;

    /**
     * 广告位
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * 货币
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    /**
     * 应用
     */
    public static class App {
        /**
         * 应用ID
         */
        @JSONField(name = "id")
        public String appId;

        /**
         * 包名
         */
        @JSONField(name = "bundle")
        public String bundle;

        /**
         * 应用名
         */
        @JSONField(name = "name")
        @Nullable
        public String name;
    }

    /**
     * 设备信息
     */
    public static class Device {

        /**
         * IFA
         */
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        /**
         * 操作系统
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecryptor.decrypt("");

        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /**
         * 设备品牌
         */
        @JSONField(name = "make")
        @Nullable
        public String make;

        /**
         * 设备型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * 设备宽度
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 设备高度
         */
        @JSONField(name = "h")
        public int height;

        /**
         * IP
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * IPv6
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * 设备ID的MD5
         */
        @JSONField(name = "didmd5")
        public String didMd5;

        /**
         * 地理位置
         */
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        /**
         * 用户代理
         */
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * 设备语言
         */
        @JSONField(name = "language")
        @Nullable
        public String language;

        /**
         * 扩展信息
         */
        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * 地理位置
         */
        public static class Geo {
            /**
             * 国家
             */
            @JSONField(name = "country")
            public String country;


            /**
             * Latitude is held as a String, so it is serialized as a JSON string rather than a
             * number.
             */
            @JSONField(name = "lat")
            public String lat;

            /**
             * The Java field is named lon because long is a reserved word. The wire key is still
             * "long".
             */
            @JSONField(name = "long")
            public String lon;
        }


        /**
         * 扩展信息
         */
        public static class DeviceExt {
            /**
             * Sent in the device extension object alongside time_zone and android_id.
             */
            @JSONField(name = "oaid")
            public String oaid;

            /**
             * 时区
             */
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

            /**
             * Android ID
             */
            @JSONField(name = "android_id")
            public String androidId;
        }
    }

    /**
     * Serialized under the request's top-level "ext" key. It is separate from the device's own ext
     * object.
     */
    public static class ExtInfo {
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * A boxed Boolean lets "unknown" stay null and be omitted, rather than being sent as
         * false.
         */
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        /**
         * Also boxed, so an unset value is omitted rather than reported as false.
         */
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        /**
         * A version string, sent as text under opensdk_ver.
         */
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String sdkVersion;

        /**
         * 是否支持开屏缩放
         */
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;
    }

    /**
     * 广告位
     */
    public static class Impression {

        /**
         * 广告位ID
         */
        @JSONField(name = "id")
        public String impId;

        /**
         * 广告位标签ID
         */
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * 广告位底价货币
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * 视频
         */
        @JSONField(name = "video")
        @Nullable
        public Video video;


        /**
         * 视频
         */
        public static class Video {
            /**
             * 宽度
             */
            @JSONField(name = "w")
            public int width;

            /**
             * 高度
             */
            @JSONField(name = "h")
            public int height;

            /**
             * 最小时长
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            /**
             * 最大时长
             */
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }
}
