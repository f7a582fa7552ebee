/*
 * Release build constants with debug off; the deprecated legacy id equals the current application
 * id, flavor and version name are empty, and version code is -1.
 */
package unnamed;

public final class BuildVariantConfig {
  public static final boolean DEBUG = false;

  /**
   * @deprecated 警告：已过期API!
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.permissionx.guolindev";

  public static final String APPLICATION_ID = "com.permissionx.guolindev";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";
}
