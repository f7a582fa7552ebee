/*
 * Hosts an SDK web fragment in fuli_fr_container and creates it lazily, once the view is ready and
 * the page is visible to the user. initView sets viewReady; then onActivityCreated or
 * setUserVisibleHint calls loadWebFragment when both conditions hold. Back presses and visibility
 * changes go to the child once it exists.
 */
package com.wp.host.module.fuli;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telravik.tool.base.fragment.AbstractFragment;
import com.wp.host.R;
import com.wp.host.databinding.FragmentFuliWrapperBinding;
import com.xiang.yun.major.adcore.web.XYSdkWebFragment;

import unnamed.StringDecryptor;

/**
 * 福利页面
 */
public class FuLiFragment extends AbstractFragment<FragmentFuliWrapperBinding> {

    private String source;
    private XYSdkWebFragment webFragment;
    private String url;
    private boolean paused = false;
    private boolean viewReady = false;
    private boolean visibleHint;

    /**
     * Without arguments, source and url stay null; when the source key is absent, source becomes
     * an empty string.
     */
    private void readArguments() {
        if (getArguments() != null) {
            source = getArguments().getString(StringDecryptor.decrypt(""), "");
            url = getArguments().getString(StringDecryptor.decrypt(""));
        }
    }

    public void loadWebFragment() {
        // The null check makes repeat calls from the visibility and activity callbacks do nothing
        // after the first.
        if (webFragment == null) {
            webFragment = XYSdkWebFragment.newInstance();
            readArguments();
            webFragment.setUrl(url);
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the add can then be lost if the fragment is restored.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fuli_fr_container, webFragment, StringDecryptor.decrypt(""))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initView() {
        viewReady = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that was already visible before its activity was created, since
        // setUserVisibleHint may have run while viewReady was still false.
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
    public FragmentFuliWrapperBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentFuliWrapperBinding.inflate(inflater);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false until the web fragment exists, so the caller then handles the back press
        // itself.
        return webFragment != null && webFragment.handleBack();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Loads the child only when visible and after initView has set viewReady; earlier calls
        // leave loading to onActivityCreated.
        if (visibleHint && viewReady) {
            loadWebFragment();
        }
        if (null != webFragment) {
            // Keeps the child's visibility in step with this page once the child exists.
            webFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
