/*
 * Drives a first-use guide overlay with several steps. showGuide shows the first panel and hides
 * the overlay either on a touch of mainLayout or after three seconds, reporting -1 to the step
 * listener. The private step chain shows one of four panels, writes flags to MMVK, and schedules
 * the next step through scheduleHide. The wrapper from scheduleHide first hides the overlay, then
 * posts the next step after retryDelayMs, or at once when removeImmediately is set. currentStep is
 * static, so all instances share it. A listener must be set before any step or hide reaches
 * stepListener.
 */
package com.wk.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.wallpaper.R;
import com.wk.wallpaper.databinding.ViewUserGuideRealBinding;
import com.wk.wallpaper.utils.MMVK;

import org.jetbrains.annotations.NotNull;

import unnamed.StatLogger;
import unnamed.StringDecryptor;
import unnamed.ThreadUtils2;

public class LazyUserGuideView  extends ConstraintLayout {

    private ViewUserGuideRealBinding binding;
    private OnStepChangedListener stepListener;
    /**
     * Static, so the last step recorded by any instance is visible to all instances.
     */
    private static int currentStep;
    /**
     * How long a step-2 or step-3 panel stays up before scheduleHide's wrapper runs.
     */
    public int hintDelayMs = 4000;
    /**
     * Extra wait between hiding a panel and posting the next step. It is skipped when
     * removeImmediately is true.
     */
    public  int retryDelayMs = 2000;
    /**
     * Reset to false by every showStep call that gets past the step-4 check.
     */
    public boolean removeImmediately = false;
    /**
     * The latest wrapper made by scheduleHide, kept so cancelPendingTasks can cancel it.
     */
    private Runnable delayedTask;

    public LazyUserGuideView(@NonNull @NotNull Context context) {
        super(context);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = ViewUserGuideRealBinding.bind(inflate(context, R.layout.view_user_guide_real, this));
    }

    public LazyUserGuideView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public LazyUserGuideView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * With checkDefaultWallpaper, the first panel gets the left-right animation and replacement
     * text, and showFloat hides showLayout. Only panel 1 is made visible; panels 2 to 4 are
     * hidden.
     */
    public void showGuide(boolean checkDefaultWallpaper, boolean showFloat) {
        if (checkDefaultWallpaper) {
            binding.lottieView1.setAnimation(R.raw.guide_left_right);
            binding.guideText1.setText(StringDecryptor.decrypt(""));
        }
        binding.guideLayout1.setVisibility(VISIBLE);
        if (showFloat) {
            binding.showLayout.setVisibility(GONE);
        }
        binding.guideLayout2.setVisibility(GONE);
        binding.guideLayout3.setVisibility(GONE);
        binding.guideLayout4.setVisibility(GONE);
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果已经隐藏了，就不需要调用消失了
                if (LazyUserGuideView.this.getVisibility() == VISIBLE) {
                    stepListener.onStepChanged(-1);
                    LazyUserGuideView.this.setVisibility(GONE);
                }
            }
        }, 3000);
        // While the overlay is visible, a touch on mainLayout dismisses it and consumes the event.
        // Once the overlay is hidden, touches pass through.
        binding.mainLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (LazyUserGuideView.this.getVisibility() == VISIBLE) {
                    stepListener.onStepChanged(-1);
                    LazyUserGuideView.this.setVisibility(GONE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Cancels the pending wrapper and all three step tasks, then makes the overlay invisible while
     * keeping its layout space. showStep calls this first, so only one chain stays scheduled at a
     * time.
     */
    private void cancelPendingTasks(){
        ThreadUtils2.cancel(delayedTask);
        ThreadUtils2.cancel(step2Task);
        ThreadUtils2.cancel(step3Task);
        ThreadUtils2.cancel(step4Task);
        this.setVisibility(INVISIBLE);
        binding.mainLayout.setVisibility(INVISIBLE);
    }

    /**
     * Kept in final fields so the same Runnable instances can be cancelled later.
     */
    private final Runnable step2Task = ()->showStep2();

    private final Runnable step3Task = ()->showStep3();
    private final Runnable step4Task = ()->showStep4();

    private void showStep2(){
        showStep(2);
    }
    private void showStep3(){
        showStep(3);
    }
    private void showStep4(){
        showStep(4);

    }

    /**
     * Records the step, clears pending work, then shows the matching panel. Step 1 leads to step 2
     * after 1000 ms plus retryDelayMs, which is 3000 ms with the defaults. Steps 2 and 3 both lead
     * to step 4 after hintDelayMs plus retryDelayMs, which is 6000 ms with the defaults.
     */
    private void showStep(int step){
        currentStep = step;
        cancelPendingTasks();
        if (step==1){
            binding.guideLayout1.setVisibility(VISIBLE);
            binding.guideLayout2.setVisibility(GONE);
            binding.guideLayout3.setVisibility(GONE);
            binding.guideLayout4.setVisibility(GONE);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            StatLogger.trackToggle(StringDecryptor.decrypt(""), true);
            ThreadUtils2.postDelayed(scheduleHide(step2Task), 1000);
        }else if (step==2){
            binding.guideLayout1.setVisibility(GONE);
            binding.guideLayout2.setVisibility(VISIBLE);
            binding.guideLayout3.setVisibility(GONE);
            binding.guideLayout4.setVisibility(GONE);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            ThreadUtils2.postDelayed(scheduleHide(step4Task), hintDelayMs);
        }else if (step==3){
            binding.guideLayout1.setVisibility(GONE);
            binding.guideLayout2.setVisibility(GONE);
            binding.guideLayout3.setVisibility(VISIBLE);
            binding.guideLayout4.setVisibility(GONE);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            ThreadUtils2.postDelayed(scheduleHide(step4Task), hintDelayMs);
        }else if (step==4){
            // If this stored flag is already true, step 4 returns here. No panel is shown,
            // visibility does not change and the listener is not called.
            if (MMVK.instance.getBoolean(StringDecryptor.decrypt(""))){
                return;
            }
            binding.guideLayout1.setVisibility(GONE);
            binding.guideLayout2.setVisibility(GONE);
            binding.guideLayout3.setVisibility(GONE);
            binding.guideLayout4.setVisibility(VISIBLE);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
            MMVK.instance.putBoolean(StringDecryptor.decrypt(""),true);
        }
        // Makes the overlay and mainLayout visible again, undoing cancelPendingTasks.
        this.setVisibility(VISIBLE);
        binding.mainLayout.setVisibility(VISIBLE);
        removeImmediately = false;
        // Steps above 4 are not reported. Step 4 is reported and then the overlay is hidden
        // straight away below.
        if (currentStep<=4){
            stepListener.onStepChanged(step);
        }
        if (currentStep>=4){
            this.setVisibility(GONE);
        }

    }

    /**
     * Wraps the task so the overlay turns invisible before the next step is posted. The wrapper,
     * not the task itself, is what gets posted and stored in delayedTask.
     */
    private Runnable scheduleHide(Runnable task){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LazyUserGuideView.this.setVisibility(INVISIBLE);
                if (removeImmediately){
                    ThreadUtils2.post(task);
                }else {
                    ThreadUtils2.postDelayed(task, LazyUserGuideView.this.retryDelayMs);
                }
            }
        };
        delayedTask = runnable;
        return runnable;
    }

    public void setStepListener(OnStepChangedListener stepListener) {
        this.stepListener = stepListener;
    }

    public interface OnStepChangedListener{
        void onStepChanged(int step);
    }
}
