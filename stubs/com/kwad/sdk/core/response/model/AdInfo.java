// Stand-in for Kuaishou ad SDK's com.kwad.sdk.core.response.model.AdInfo (an ad's data, which the app reads from
// the SDK's private fields), which no registry serves. The stand-in SDK loads no ad, so none is ever made.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
}
