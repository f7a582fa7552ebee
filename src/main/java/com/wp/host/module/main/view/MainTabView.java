/*
 * Drives a TabLayout whose tabs are described by MainTabBean objects. setTabs tags each existing
 * Tab with its bean, inflates a custom view and styles it as selected (index 0) or normal, with
 * icons loaded from a resource id or a URL. A selection listener first resets every tab to its
 * unselected look, then highlights the chosen tab, records currentTabId, sets the Activity title,
 * clears the red point and sends analytics events. Tabs must already exist before setTabs runs,
 * because it only fills the tabs that getTabAt returns. A static flag shared by all instances can
 * swallow every touch.
 */
package com.wp.host.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.ui.MainSectionsPagerAdapter;
import com.wp.host.R;
import com.wp.host.module.main.bean.MainTabBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ImageTarget;
import unnamed.StringDecryptor;
import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import unnamed.VersionGate;
import unnamed.EventTracker;
import unnamed.ImageRequestBuilder;
import unnamed.ImageTransition;

public class MainTabView  extends TabLayout{
    /**
     * Beans in tab order, so index i describes getTabAt(i); assigned by setTabs and set to null on
     * detach.
     */
    private List<MainTabBean> tabs;

    //当前TAB id
    private int currentTabId;
    /**
     * Taken from the first bean only (getAroundStyle() == 1); when true, every tab view may draw
     * outside its parents.
     */
    private boolean aroundStyle;
    /**
     * Text color for unselected tabs; it comes from resources and may be replaced in init.
     */
    private int mTabColorNormal ;
    /**
     * Text color for the selected tab; init, setTabs (first bean's text color) and
     * setmTabColorSelected can each overwrite it.
     */
    private int mTabColorSelected;
    private MainSectionsPagerAdapter fragmentAdapter;
    /**
     * Static, so one call to setStopTabClick blocks taps on every MainTabView at once.
     */
    private static boolean stopTabClick;

    public MainTabView(Context context) {
        super(context);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTabColorNormal = getResources().getColor(R.color.main_tab_color_normal);
        mTabColorSelected = getResources().getColor(R.color.main_tab_color_selected);
        //版本调整tab样式
        if(VersionGate.allowsVersion110735()){
            // Color.parseColor throws IllegalArgumentException if the decrypted text is not a
            // valid color string.
            mTabColorSelected = Color.parseColor(StringDecryptor.decrypt(""));
            mTabColorNormal = Color.parseColor(StringDecryptor.decrypt(""));
        }
    }


    private void setTabCustomView(Tab tab, MainTabBean tabRes) {
        // Every tab gets the same layout, which holds the tab_icon, tab_name and rl_tab_content
        // views that the other methods look up.
        tab.setCustomView(R.layout.view_main_tab);
    }

    public MainTabBean getTabBean(int position){
        // Returns null for a null list or an index outside 0..size-1; for example, -1 and size()
        // both give null.
        if(tabs!=null&&position>-1&&position<tabs.size()){
            return tabs.get(position );
        }
        return null;
    }

    /**
     * 阻止tab点击
     */
    public static void setStopTabClick(boolean stopTabClick) {
        MainTabView.stopTabClick = stopTabClick;
    }



    //设置tab背景样式
    private void setTabLayoutBg(MainTabBean tabBean) {
        final String bgImage = tabBean.getBgImage();
        //背景图为空时不加载
        if (!TextUtils.isEmpty(bgImage)) {
            //异步加载背景图
            ((ImageRequestBuilder) ImageLoader.with(getContext()).load(bgImage)
                    .resize(getResources().getDisplayMetrics().widthPixels, SizeUtils.dp2px(57)))
                    .intoTarget(new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable ImageTransition<? super Drawable> transition) {
                            MainTabView.this.setBackground(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholderDrawable) {

                        }
                    });
        }
    }

    //当前TAB位置
    public int getCurrentTabPosition() {
        // Linear search by id; if no bean matches currentTabId, position 0 is returned.
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean tab = tabs.get(i);
            if (tab.getId() == currentTabId) {
                return i;
            }
        }
        return 0;
    }

    public void setTabs(List<MainTabBean> tabs) {
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean tab = tabs.get(i);
            if (i == 0) {
                aroundStyle = tab.getAroundStyle() == 1;
                setTabLayoutBg(tab);

                // This runs before initTabView handles index 0, so the first bean's text color
                // overrides init's value for the initial tab and for every later selection.
                mTabColorSelected = tab.getTextColor();
            }
            Tab tabTemp = getTabAt(i);
            if (tabTemp != null) {
                tabTemp.setTag(tab);
                setTabCustomView(tabTemp, tab);
                View view = tabTemp.getCustomView();
                if (view != null) {
                    adjustClipChildren(view, tab.isCenter());
                    initTabView(i, tab, view);
                }
            }
        }
        // Each call to setTabs registers one more listener.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(Tab tab) {
                // The reset covers the newly selected tab as well, so it must come before
                // handleTabSelected; in the reverse order the chosen tab would end up styled as
                // unselected.
                updateUnselectedTabs();
                handleTabSelected(tab);
                MainTabBean tabInfo = (MainTabBean) tab.getTag();
                // A tab without a bean only gets the auto-track call, with no custom events.
                if (tabInfo == null) {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                EventTracker.trackEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + tabInfo.getTitle());
                EventTracker.trackTabSelected(tabInfo.getTitle());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        // The transparent background is set right after the image request starts, so it shows
        // until that image arrives.
        setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Skips tabs that lack a custom view, bean or icon; the others get the unselected icon, the
     * normal color and the regular typeface.
     */
    private void updateUnselectedTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView == null)
                    continue;
                MainTabBean bean = (MainTabBean) tab.getTag();
                ImageView icon = (ImageView) tabView.findViewById(R.id.tab_icon);
                if (bean == null || icon == null)
                    continue;

                int tabid = bean.getId();
                icon.setVisibility(View.VISIBLE);
                // 更新文字和背景
                loadTabIcon(icon.getContext(),icon, bean.getIconUnSelect(),bean.getIconIdUnSelect());
                TextView title = (TextView) tabView.findViewById(R.id.tab_name);
                //恢复正常颜色
                title.setTextColor(mTabColorNormal);
                title.setTypeface(Typeface.DEFAULT);


            }
        }
    }



    private void handleTabSelected(Tab tab) {
        if (tab == null)
            return;
        MainTabBean bean = (MainTabBean) tab.getTag();
        if (bean == null)
            return;
        int tabid = bean.getId();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setTitle(bean.getTitle());
        }
        //记录当前选中tab
        currentTabId = tabid;

        View tabView = tab.getCustomView();
        if (tabView == null)
            return;
        ImageView icon = (ImageView) tabView.findViewById(R.id.tab_icon);
        if (icon == null)
            return;
        // 更新文字和背景
        loadTabIcon(icon.getContext(),icon, bean.getIconSelected(),bean.getIconIdSelected());
        TextView title = (TextView) tabView.findViewById(R.id.tab_name);
        title.setTextColor(mTabColorSelected);
        title.setTypeface(Typeface.DEFAULT_BOLD);
            // Opening a tab clears its red point on the bean.
            if (bean.isShowRedPoint()) {
                bean.clearRedPoint();
            }
    }


    private void initTabView(int position, MainTabBean bean, View v) {
        ImageView icon = (ImageView) v.findViewById(R.id.tab_icon);
        TextView title = (TextView) v.findViewById(R.id.tab_name);
        //图标或文字控件缺失，则不刷新

        if (bean == null || icon == null || title == null )
            return;

        //版本调整背景
        if(VersionGate.allowsVersion110735()){
            v.findViewById(R.id.rl_tab_content).setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
        }

        final int tabId = bean.getId();
        final Context context = getContext();
        // Index 0 is treated as selected at setup: it sets the Activity title and currentTabId and
        // uses the selected icon and bold text; all other indexes use the normal style.
        if (position == 0) {//First one TAB
            if (context instanceof Activity) {
                ((Activity) context).setTitle(bean.getTitle());
            }
            currentTabId = bean.getId();

            loadTabIcon(context,icon, bean.getIconSelected(),bean.getIconIdSelected());
            title.setTextColor(mTabColorSelected);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (position != 0) {
            loadTabIcon(context,icon, bean.getIconUnSelect(),bean.getIconIdUnSelect());
            title.setTextColor(mTabColorNormal);
            title.setTypeface(Typeface.DEFAULT);
        }

        title.setText(bean.getTitle());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // References are dropped here, so getTabBean returns null after detach until setTabs is
        // called again.
        fragmentAdapter = null;
        tabs = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is set, intercepting keeps touches away from the tab children and
        // onTouchEvent consumes them, so no selection can happen.
        return stopTabClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return stopTabClick || super.onTouchEvent(ev);
    }

    //预加载缓存图片
    public void preloadIcons(List<MainTabBean> tabs) {
        if (tabs == null || tabs.size() == 0)
            return;
        // Uses the application context so the downloads do not depend on the Activity; only the
        // URL icons are fetched into the disk cache, not resource ids.
        Context context = getContext().getApplicationContext();
        for (MainTabBean tab : tabs) {
            if (tab != null) {
                ImageLoader.with(context).downloadOnly().load(tab.getIconUnSelect()).diskCacheStrategy(CacheStrategy.PRELOAD);
                ImageLoader.with(context).downloadOnly().load(tab.getIconSelected()).diskCacheStrategy(CacheStrategy.PRELOAD);
            }
        }
    }

    //环绕样式或中间的tab，允许图标超出父布局
    public void adjustClipChildren(View v, boolean isCenter) {

        // Only around-style layouts or center tabs need this; other tabs keep normal clipping.
        if (!aroundStyle && !isCenter) {
            return;
        }
        try {
            // Turns off clipping on the tab view's parent and grandparent, on this layout and on
            // its parent, so an oversized icon is drawn fully; a missing parent or a failed cast
            // is caught and printed.
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.setClipChildren(false);
            ViewGroup parentparent = (ViewGroup) parent.getParent();
            parentparent.setClipChildren(false);

            setClipChildren(false);
            ViewGroup tabparent = (ViewGroup) getParent();
            tabparent.setClipChildren(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setFragmentAdapter(MainSectionsPagerAdapter adapter) {
        this.fragmentAdapter = adapter;
    }

    //设置选择颜色
    public void setmTabColorSelected(int resId) {
        // The value is stored as a color int, not resolved as a resource, and it applies from the
        // next selection onward.
        this.mTabColorSelected = resId;
    }

    /**
     * 标签 icon 具体设置
     */
    private void loadTabIcon(Context context,ImageView icon, String urlSelected,int idSelected){
        try {
            // A nonzero resource id takes priority over the URL; for a URL, a case-insensitive
            // suffix match loads it as a bitmap. A null URL throws inside the try and is only
            // printed.
            if(idSelected!=0){
                icon.setImageResource(idSelected);
            }else {
                if(urlSelected.toLowerCase().endsWith(StringDecryptor.decrypt(""))){
                    ImageLoader.with(context)
                            .asBitmap()
                            .load(urlSelected)
                            .into(icon);
                } else {
                    ImageLoader.with(context)
                            .load(urlSelected)
                            .into(icon);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
