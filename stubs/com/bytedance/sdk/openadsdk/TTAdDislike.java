// Stand-in for Pangle/CSJ SDK's com.bytedance.sdk.openadsdk.TTAdDislike (the "not interested" dialog's callbacks), which no
// registry serves.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
