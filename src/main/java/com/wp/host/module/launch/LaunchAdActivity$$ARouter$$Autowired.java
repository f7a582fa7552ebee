/*
 * Copies three string extras from the intent into LaunchAdActivity's public fields. ARouter calls
 * it both from onCreate and again from onNewIntent.
 */
package com.wp.host.module.launch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecryptor;

public class LaunchAdActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LaunchAdActivity substitute = (LaunchAdActivity) target;
        // If the extras bundle is null the fields are left as they are; an absent key also keeps
        // the current value through the getString default.
        substitute.trackEvent = substitute.getIntent().getExtras() == null ? substitute.trackEvent : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.trackEvent);
        substitute.launchUrl = substitute.getIntent().getExtras() == null ? substitute.launchUrl : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.launchUrl);
        substitute.adPosition = substitute.getIntent().getExtras() == null ? substitute.adPosition : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.adPosition);
    }
}
