/*
 * Base activity that builds its layout from a subclass-supplied ViewBinding and then runs a fixed
 * chain of empty hook methods inside onCreate. Route injection happens first. Then the binding is
 * inflated and set as content, and the view-model, view, listener, observer and data hooks run in
 * that order, so each hook can rely on the ones before it.
 */
package com.telravik.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Activity 基类：由子类提供 ViewBinding，创建后依次回调初始化方法
 *
 * @param <VB> 页面布局的 ViewBinding
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set once in onCreate and null before it; _viewBinding holds the same instance.
     */
    protected VB binding;

    protected VB _viewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the @Autowired fields of pages opened by route
        ARouter.getInstance().inject(this);
        // Runs before inflation, so it must not touch binding.
        onPreInit();
        binding = inflateBinding(getLayoutInflater());
        _viewBinding = binding;
        setContentView(binding.getRoot());
        initViewModel();
        initView();
        initViews();
        initListener();
        initListeners();
        observeData();
        observeViewModel();
        initData();
        loadData();
    }

    /** 创建页面的 ViewBinding */
    protected abstract VB inflateBinding(LayoutInflater inflater);

    /** setContentView 之前 */
    protected void onPreInit() {
    }

    protected void initViewModel() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void observeData() {
    }

    protected void observeViewModel() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** 数据需要刷新时由子类处理 */
    protected void onDataRefresh() {
    }

}
