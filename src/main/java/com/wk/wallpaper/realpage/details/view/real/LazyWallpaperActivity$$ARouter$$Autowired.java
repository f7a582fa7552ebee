/*
 * Copies launch extras from the activity's Intent into the public fields of a
 * LazyWallpaperActivity whenever ARouter injection runs for it. Each field is read with its
 * current value as the default, so an absent extra leaves the field's initializer, or an earlier
 * injected value, in place. Integer, long and boolean fields are read through the Intent's typed
 * getters. String fields are read through the extras Bundle and are skipped entirely when the
 * Intent has no extras.
 */
package com.wk.wallpaper.realpage.details.view.real;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecryptor;

public class LazyWallpaperActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so injecting any other object type throws
    // ClassCastException.
    LazyWallpaperActivity substitute = (LazyWallpaperActivity)target;
    // getIntExtra falls back to the default when the key is absent or the Intent has no extras at
    // all, so no null check is needed on these lines.
    substitute.loadMode = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.loadMode);
    // Bundle.getString needs a Bundle, so when getExtras() is null the field simply keeps its
    // value.
    substitute.pageTag = substitute.getIntent().getExtras() == null ? substitute.pageTag : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.pageTag);
    substitute.sourceId = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.sourceId);
    substitute.focusPosition = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.focusPosition);
    substitute.categoryId = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.categoryId);
    substitute.pageNo = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.pageNo);
    substitute.sourceKey = substitute.getIntent().getExtras() == null ? substitute.sourceKey : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.sourceKey);
    substitute.viewType = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.viewType);
    substitute.contentType = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.contentType);
    substitute.extraTag = substitute.getIntent().getExtras() == null ? substitute.extraTag : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.extraTag);
    substitute.extraName = substitute.getIntent().getExtras() == null ? substitute.extraName : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.extraName);
    // getLongExtra returns a primitive long that is boxed back into the Long field, and its
    // default comes from unboxing the current field value.
    substitute.targetId = substitute.getIntent().getLongExtra(StringDecryptor.decrypt(""), substitute.targetId);
    substitute.isCharge = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.isCharge);
    substitute.returnToHome = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.returnToHome);
    substitute.openMainOnExit = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.openMainOnExit);
    substitute.pageSource = substitute.getIntent().getExtras() == null ? substitute.pageSource : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(""), substitute.pageSource);
    substitute.openedFromLink = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.openedFromLink);
    substitute.callShowEntrance = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.callShowEntrance);
  }
}
