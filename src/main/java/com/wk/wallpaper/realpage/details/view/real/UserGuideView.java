/*
 * Runs a timed, multi-step guide overlay driven by persisted MMVK boolean flags and by delayed
 * runnables posted through ThreadUtils2. The main chain runs showGuideStepOne (guideLayout1), then
 * collapseRunnable, then stepTwoRunnable into showGuideStepTwo (guideLayout2), then hideGuide,
 * then reshowRunnable into showOnceGuide (guideLayout3). showGuideBubble is a separate entry that
 * shows lottieView1 and reaches the same hideGuide tail through hideSecondaryAndRepeat.
 * setGuideState(false, ...) removes every runnable field, and the step-one, step-two and bubble
 * methods call it before posting their own delay, so one chain is pending at a time. guideStep is
 * static, so all instances share it.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wk.wallpaper.R;
import com.wk.wallpaper.databinding.ViewUserGuideBinding;
import com.wk.wallpaper.utils.MMVK;

import org.jetbrains.annotations.NotNull;

import unnamed.StringDecryptor;
import unnamed.Logger2;
import unnamed.ThreadUtils2;
import unnamed.GuideTracker;
import unnamed.StatLogger;

/**
 * 新用户引导视图，以分步骤的方式展示引导内容。
 * *
 * <p>每一步显示后会延时自动隐藏，并根据本地缓存的标记决定后续步骤是否展示。</p>
 * *
 * <p>使用 {@link ViewUserGuideBinding} 进行视图绑定。</p>
 */
public class UserGuideView extends ConstraintLayout {

    // 视图绑定对象，用于访问布局中的控件
    private ViewUserGuideBinding binding;

    // 引导显示的步骤编号：1=第一步，2=第二步，3=最后一步
    private static int guideStep;

    // 隐藏视图，2秒后再隐藏引导内容

    private final Runnable hideRunnable = () -> hideAndRepeat();

    /**
     * 收起第一步引导，2秒后显示第二步引导
     */
    private final Runnable collapseRunnable = () -> collapseThenReveal();

    /**
     * 空任务，在最后一步引导显示4秒后执行
     */
    private final Runnable dismissRunnable = () -> {
    };

    /**
     * 显示只执行一次的引导
     */
    private final Runnable reshowRunnable = () -> showOnceGuide();

    /**
     * 隐藏气泡引导，2秒后再隐藏引导内容
     */
    private final Runnable secondStepRunnable = () -> hideSecondaryAndRepeat();

    /**
     * 显示第二步引导
     */
    private final Runnable stepTwoRunnable = () -> showGuideStepTwo();

    /**
     * 隐藏引导内容
     */
    private final Runnable hideGuideRunnable = () -> hideGuide();

    /**
     * 引导监听器，用于通知外部引导状态变化
     */
    private GuideListener listener;

    /**
     * Each constructor ends in initView, so binding is set before any show method or posted
     * runnable reads it.
     */
    public UserGuideView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    public UserGuideView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserGuideView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 隐藏当前引导并在延迟后显示第二步引导
     */
    private void collapseThenReveal() {
        // The view goes INVISIBLE rather than GONE for the 2 s wait before step two is shown
        // again.
        setVisibility(View.INVISIBLE);
        // Step-one content is hidden now, so it is not visible when showGuideStepTwo makes the
        // view visible again.
        binding.guideLayout1.setVisibility(View.GONE);
        // 2秒后显示第二步引导
        ThreadUtils2.postDelayed(stepTwoRunnable, 2000);
    }

    /**
     * 显示只执行一次的引导界面
     * <p>
     * 根据本地缓存的标记判断此引导是否已经显示过
     */
    private void showOnceGuide() {
        // 已显示过则直接返回
        if (MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            return;
        }
        // A second persisted flag is read, and the body runs only when it is false as well.
        boolean videoOnceGuide = MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""));
        if (!videoOnceGuide) {
            // 设置当前步骤为3
            guideStep = 3;
            // 显示引导视图
            setVisibility(View.VISIBLE);

            // 记录曝光事件
            Logger2.logPairInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            // 标记引导已展示过，避免重复显示
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            // Both flags are written before the listener is notified, so any guide call the
            // listener makes already sees them set.
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            if (listener != null) {
                // 通知外部引导已显示
                listener.onGuideShown();
            }
            // 显示提示内容
            binding.guideLayout3.setVisibility(View.VISIBLE);

            // 设置点击事件，点击后关闭引导
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // This listener replaces the onRootClicked listener set in initView, so once
                    // step three has shown, a tap hides guideLayout3 and the whole view and
                    // reports 4 to GuideTracker.
                    binding.guideLayout3.setVisibility(GONE);

                    setVisibility(View.GONE);
                    GuideTracker.track(4);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // 4秒后执行空任务
            ThreadUtils2.postDelayed(dismissRunnable, 4 * 1000);
        }
    }

    /**
     * 初始化视图，完成布局绑定和点击事件监听
     */
    private void initView(Context context) {
        // 创建视图绑定实例
        binding = ViewUserGuideBinding.bind(ConstraintLayout.inflate(context, R.layout.view_user_guide, this));

        // 设置根视图点击事件
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    /**
     * 隐藏当前引导视图，并在延迟后隐藏引导内容
     */
    private void hideAndRepeat() {
        // 隐藏当前引导视图
        setVisibility(View.INVISIBLE);

        // 2秒后隐藏引导内容
        ThreadUtils2.postDelayed(hideGuideRunnable, 2000);
    }

    /**
     * 隐藏气泡提示，并在延迟后隐藏引导内容
     */
    private void hideSecondaryAndRepeat() {
        // Ends the bubble shown by showGuideBubble: mainLayout and lottieView1 are cleared, and
        // the hideGuide posted below in turn posts reshowRunnable, so the bubble path also ends in
        // showOnceGuide.
        setVisibility(View.INVISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
        binding.lottieView1.setVisibility(View.GONE);
        // 2秒后隐藏引导内容
        ThreadUtils2.postDelayed(hideGuideRunnable, 2000);
    }

    /**
     * 设置引导视图是否可见，隐藏时取消所有延时任务
     *
     * @param show     是否显示引导视图
     * @param listener 显示状态变化监听器
     */
    public void setGuideState(boolean show, GuideListener listener) {
        // The listener is stored before the branch, so a hide call also replaces it, and passing
        // null removes the callback.
        this.listener = listener;
        if (!show) {
            // 隐藏视图
            setVisibility(View.GONE);

            // 取消所有正在进行的延时任务
            ThreadUtils2.removeCallbacks(collapseRunnable);
            // All delayed runnable fields are removed, whichever step is pending. Show methods
            // call this before they post their own delay, so their new delay is not cancelled.
            ThreadUtils2.removeCallbacks(hideRunnable);
            ThreadUtils2.removeCallbacks(secondStepRunnable);
            ThreadUtils2.removeCallbacks(dismissRunnable);
            ThreadUtils2.removeCallbacks(reshowRunnable);
            ThreadUtils2.removeCallbacks(stepTwoRunnable);
            ThreadUtils2.removeCallbacks(hideGuideRunnable);
        } else {
            // With show true, step one starts only when this flag reads false. Otherwise nothing
            // is shown and the view stays in its current state.
            if (!MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
                showGuideStepOne();
            }
        }
    }

    /**
     * 显示引导气泡
     * <p>仅在本地缓存未标记时显示一次，4秒后自动收起。</p>
     */
    public void showGuideBubble() {
        // The flag is written true right after this check passes and before anything is shown.
        if (!MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            // 关闭其他提示
            setGuideState(false, listener);

            // 标记气泡引导已显示
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);

            // 显示引导视图
            setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.lottieView1.setVisibility(View.VISIBLE);
            // guideLayout2 is hidden so step-two content does not appear together with the bubble.
            binding.guideLayout2.setVisibility(View.GONE);

            // 记录曝光事件
            Logger2.logPairInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            // 4秒后自动收起
            ThreadUtils2.postDelayed(secondStepRunnable, 4 * 1000);
        }
    }

    /**
     * 显示第二步引导
     */
    public void showGuideStepTwo() {
        // When this flag is set, step two is skipped: after a log entry, reshowRunnable runs on
        // the UI thread and goes straight to showOnceGuide.
        if (MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            Logger2.logPairInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            // 已标记过则直接进入只执行一次的引导
            ThreadUtils2.runOnUiThread(reshowRunnable);
            return;
        }
        // guideStep and a flag are written before the next check. If that second flag reads true,
        // the method returns without showing anything.
        guideStep = 2;
        MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
        if (MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            return;
        }
        // 关闭其他提示
        setGuideState(false, listener);

        // 显示第二步引导
        setVisibility(View.VISIBLE);
        // This is the reverse of the bubble layout: guideLayout2 is shown and lottieView1 is
        // hidden inside mainLayout.
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.guideLayout2.setVisibility(View.VISIBLE);
        binding.lottieView1.setVisibility(View.GONE);

        // 记录第二步曝光
        Logger2.logPairInfo(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));

        // 4秒后自动隐藏
        ThreadUtils2.postDelayed(hideGuideRunnable, 4 * 1000);
    }

    /**
     * 显示第一步引导
     */
    public void showGuideStepOne() {
        // When the flag is set it is reset to false, and the call passes straight on to
        // showGuideStepTwo.
        if (MMVK.INSTANCE.getBoolean(StringDecryptor.decrypt(""))) {
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), false);
            // 已标记过则直接显示第二步引导
            showGuideStepTwo();
        } else {
            // Timeline of an uninterrupted run: t=0 s guideLayout1 is shown; t=4 s
            // collapseRunnable makes the view INVISIBLE; t=6 s showGuideStepTwo runs; t=10 s
            // hideGuide runs; t=12 s showOnceGuide runs.
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true);

            // 关闭其他引导
            setGuideState(false, listener);

            // 设置当前步骤为1
            guideStep = 1;

            // 显示引导
            setVisibility(View.VISIBLE);

            // Two more flags are set to true once the view is visible, before the step-one content
            // is shown.
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);
            MMVK.INSTANCE.putBoolean(StringDecryptor.decrypt(""), true);

            // 显示第一步引导内容
            binding.guideLayout1.setVisibility(View.VISIBLE);

            // 4秒后收起第一步并进入第二步
            ThreadUtils2.postDelayed(collapseRunnable, 4 * 1000);

        }
    }

    /**
     * 隐藏引导界面
     */
    public void hideGuide() {
        // 隐藏引导视图
        setVisibility(View.GONE);

        // 隐藏引导内容
        binding.mainLayout.setVisibility(View.GONE);

        // 2秒后显示只执行一次的引导
        ThreadUtils2.postDelayed(reshowRunnable, 2 * 1000);
    }

    /**
     * 根视图点击事件回调
     */
    @SensorsDataInstrumented
    private void onRootClicked(View v) {
        // Taps on a visible guide change nothing here. An INVISIBLE root becomes GONE, but no
        // posted runnable is removed, so a pending step still runs on schedule.
        if (binding.getRoot().getVisibility() == View.INVISIBLE) {
            binding.getRoot().setVisibility(View.GONE);
        }
        // The click is reported to analytics for every tap, whatever the visibility.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 引导视图显示状态监听器
     */
    public interface GuideListener {
        /**
         * 当引导视图显示时回调
         */
        void onGuideShown();
    }
}
