// Stand-in for SensorsAnalyticsProxy (a class of a Sensors Analytics SDK build that no registry serves; the served
// SensorsAnalyticsSDK 5.2.1 has none). Called members only: the constructor wrapping the SDK instance.
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
