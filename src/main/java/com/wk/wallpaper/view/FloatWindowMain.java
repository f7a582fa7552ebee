/*
 * Holds one static, app-wide LiveData flag for floating-window visibility, initially unset.
 */
package com.wk.wallpaper.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FloatWindowMain extends ViewModel {

    public static MutableLiveData<Boolean> floatWindowVisible = new MutableLiveData<>();


}
