package unnamed;

public final class BuildConfigs {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xiang.yun.channel.library";
  public static final String BUILD_TYPE = "release";
}
