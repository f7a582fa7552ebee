/*
 * Hosts an SDK web fragment in fuli_fr_container, creates it lazily once the view is ready and the
 * page is visible, and adds a CustomWebInterface to its web view. loadWebFragment registers a
 * lifecycle observer on the child before adding it. On the child's first resume, the observer
 * looks up the web view by sign_fuli_webview and stores it in webView. Back presses and visibility
 * changes go to the child once it exists.
 */
package com.wp.host.module.fuli;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telravik.tool.base.fragment.AbstractFragment;
import com.tools.base.sdk.CustomWebInterface;
import com.wp.host.R;
import com.wp.host.databinding.FragmentFuliWrapperBinding;
import com.xiang.yun.major.adcore.web.XYSdkWebFragment;
import com.xiang.yun.major.adcore.web.XYSdkWebView;

import unnamed.StringDecryptor;

public class SceneSdkWebFragment extends AbstractFragment<FragmentFuliWrapperBinding> {

    private String source;
    private XYSdkWebFragment webFragment;
    private String url;
    private boolean paused = false;
    private boolean viewReady = false;
    private boolean visibleHint;

    /**
     * Null until the child web fragment first reaches ON_RESUME; it is then set once and kept.
     */
    public XYSdkWebView webView;

    private View contentView;

    private void attachWebViewOnResume(XYSdkWebFragment xyWebFragment) {
        // The observer is never removed, so it runs on every resume of the child fragment.
        xyWebFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // This check means the web interface is added only once, however often the child
                // resumes.
                if (webView == null) {
                    // Reaches the child through the static accessor and looks up the web view by
                    // id inside it.
                    webView = (XYSdkWebView) getWebFragment(SceneSdkWebFragment.this).findViewById(R.id.sign_fuli_webview);
                    webView.addWebInterface(new CustomWebInterface());
                }
            }
        });
    }

    private void readArguments() {
        if (getArguments() != null) {
            source = getArguments().getString(StringDecryptor.decrypt(""), "");
            url = getArguments().getString(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Returns the given page's web fragment, which is null until loadWebFragment has run.
     */
    public static XYSdkWebFragment getWebFragment(SceneSdkWebFragment pageGameFragment) {
        return pageGameFragment.webFragment;
    }

    public void loadWebFragment() {
        if (webFragment == null) {
            webFragment = XYSdkWebFragment.newInstance();
            readArguments();
            // Registered before setUrl and the add transaction, so the observer is in place before
            // the child can first resume.
            attachWebViewOnResume(webFragment);
            webFragment.setUrl(url);
            // commitAllowingStateLoss accepts the add even after state has been saved, though it
            // may be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fuli_fr_container, webFragment, StringDecryptor.decrypt(""))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public FragmentFuliWrapperBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentFuliWrapperBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        viewReady = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the child when the page was visible before its activity was created and initView
        // has already run.
        if (getUserVisibleHint() && viewReady) {
            loadWebFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false until the web fragment exists, so the caller handles back itself.
        return webFragment != null && webFragment.handleBack();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Either this path or onActivityCreated creates the child, whichever first finds the page
        // both visible and ready.
        if (visibleHint && viewReady) {
            loadWebFragment();
        }
        if (null != webFragment) {
            webFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
