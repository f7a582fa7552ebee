/*
 * Process-wide static state; isTestNetwork reads network settings only while the flag is set.
 */
package unnamed;

/**
 * Holds the test-mode flag and checks whether the test network is in use.
 */
public class EnvironmentFlags {

    private static boolean testMode = false;

    public static void setTestMode(boolean mode) {
        testMode = mode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isTestNetwork() {
        if (testMode) {
            // A non-empty value from ProductFileStore.getLog decides the result before the network
            // service is consulted.
            String netMode = ProductFileStore.getLog();
            if (!netMode.isEmpty()) {
                return netMode.contains(StringDecryptor.decrypt(""));
            }
            // Net mode 0 selects the default server URL, and any other value selects the alternate
            // one.
            int mode = ServiceLocator2.getInstance().getNetworkService().getNetMode();
            netMode = mode == 0 ? ServiceLocator2.getInstance().getNetworkService().getDefaultServerUrl() :
                    ServiceLocator2.getInstance().getNetworkService().getAlternateServerUrl();
            return netMode.contains(StringDecryptor.decrypt(""));
        }
        return false;
    }

}
