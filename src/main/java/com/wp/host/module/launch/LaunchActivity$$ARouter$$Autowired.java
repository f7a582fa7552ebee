/*
 * Copies three string extras from the launching intent into the matching public fields of a
 * LaunchActivity. ARouter runs it when the activity calls ARouter.getInstance().inject(this).
 */
package com.wp.host.module.launch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecryptor;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LaunchActivity substitute = (LaunchActivity) target;
        // If the intent has no extras bundle, each field keeps its current value. Otherwise
        // getString falls back to that same value when its key is absent, so a missing extra never
        // overwrites the field's default.
        substitute.trackEvent = substitute.getIntent().getExtras() == null ? substitute.trackEvent : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.trackEvent);
        substitute.trackJson = substitute.getIntent().getExtras() == null ? substitute.trackJson : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.trackJson);
        substitute.launchPage = substitute.getIntent().getExtras() == null ? substitute.launchPage : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.launchPage);
    }
}
