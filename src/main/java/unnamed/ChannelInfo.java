package unnamed;

/**
 * 渠道相关的接口地址
 */
public class ChannelInfo {

    /**
     * 红包信息接口的路径 (拼在 CDN 地址后)
     */
    public static String getBaseUrl() {
        return StringDecryptor.decrypt("");
    }
}
