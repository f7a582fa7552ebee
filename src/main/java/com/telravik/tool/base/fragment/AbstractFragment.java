/*
 * Base fragment that inflates a subclass-supplied ViewBinding, runs setup hooks once the view
 * exists and then triggers one data load per created view. With lazy loading on, the load waits
 * for the first onResume; otherwise it runs at the end of onViewCreated. isFirstLoad is the flag
 * shared by the two paths. EventBus registration is tied to the view's lifetime, from
 * onViewCreated to onDestroyView.
 */
package com.telravik.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：由子类提供 ViewBinding；视图创建后初始化，
 * 懒加载时首次可见（onResume）才加载数据，否则视图创建后立即加载
 *
 * @param <VB> 页面布局的 ViewBinding
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;

    protected VB viewBinding;

    /** 是否还未加载过数据 */
    protected boolean isFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        viewBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset on every view creation so a view rebuilt from the back stack loads its data again.
        isFirstLoad = true;
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onViewCreated calls harmless.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initView();
        setupViews();
        onViewCreated();
        onViewReady();
        observeViewModel();
        observeMemberState();
        // Loading is lazy only when both flags are true; this test is the negation of the one in
        // onResume, so the two paths never both load for the same view.
        if (!isLazyLoad() || !isLazyEnabled()) {
            dispatchLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad && isLazyLoad() && isLazyEnabled()) {
            dispatchLoad();
        }
    }

    private void dispatchLoad() {
        // Cleared first, so later onResume calls for this view skip the load.
        isFirstLoad = false;
        onLazyInitView();
        initData();
        onLoadData();
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated; useEventBus must return the same value at
        // both points.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** 页面是否接收 EventBus 事件 */
    protected boolean useEventBus() {
        return false;
    }

    /** 创建页面的 ViewBinding */
    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /** 视图已创建（binding 可用） */
    protected void onViewCreated() {
    }

    protected void onViewReady() {
    }

    protected void observeViewModel() {
    }

    protected void observeMemberState() {
    }

    protected void onLazyInitView() {
    }

    protected void initData() {
    }

    protected void onLoadData() {
    }

    protected void onLazyLoad() {
    }

    /** 是否懒加载（首次可见时才加载数据） */
    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean isLazyEnabled() {
        return true;
    }

    /** 不可见时是否预先加载 */
    protected boolean isPrefetchEnabled() {
        return true;
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    /** 返回键：子类处理了返回 true */
    public boolean onBackPressed() {
        return false;
    }

    public boolean handleBackPressed() {
        return onBackPressed();
    }

}
