package unnamed;

public final class BuildConfig3 {
  public static final String APPLICATION_ID = "com.example.tool.router";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "3.2.7";
  public static final int VERSION_CODE = 327;
}
