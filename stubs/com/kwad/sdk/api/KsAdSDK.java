// Stand-in for Kuaishou ad SDK's com.kwad.sdk.api.KsAdSDK (the SDK's entry point), which no registry serves. Its
// load manager loads no ad.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
