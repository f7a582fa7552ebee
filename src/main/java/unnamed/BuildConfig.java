package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.telravik.tool.network";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.2.3";
  public static final int VERSION_CODE = 323;

}
