/*
 * Shows a non-cancelable agreement dialog whose title, description and detail text all come from
 * StringDecryptor. The detail text is a SpannableStringBuilder that mixes plain segments,
 * including the app name, with two colored clickable spans. Tapping a span compares the app's
 * channel with a decrypted value and then either opens a web page or shows a dialog. Each of the
 * agree and disagree buttons dismisses the dialog, reports to the inherited protocolListener if
 * one is set, and then records the click with the Sensors Data helper.
 */
package com.wp.host.module.launch.protocolstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wp.host.R;

import unnamed.ChannelUtils;
import unnamed.DialogLauncher;
import unnamed.StringDecryptor;
import unnamed.WebPageLauncher2;

public class HZXProtocolDialog extends ProtocolDialog {

    private Runnable pendingTask;
    private Runnable secondaryTask;

    public HZXProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    @SuppressLint("")
    public void setupViews() {
        // Back presses and outside touches will not close the dialog, so the user leaves it only
        // through the agree or disagree button.
        setCancelable(false);
        setupTexts();
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.disagree).setOnClickListener(this::onDisagreeClick);
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View view) {
        // The dialog is dismissed before the listener runs, so the callback sees it already
        // closing; the tracking call comes last and reports the tapped button view.
        dismissDialog();
        if (protocolListener != null) {
            protocolListener.onDisagree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        // Same order as the disagree handler: dismiss, then notify the listener, then track; a
        // null listener only skips the notification.
        dismissDialog();
        if (this.protocolListener != null) {
            protocolListener.onAgree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupTexts() {
        TextView tv_desc = findViewById(R.id.tv_desc);

        ((TextView)findViewById(R.id.tv_title)).setText(StringDecryptor.decrypt(""));
        // This value is named link but is only used by Color.parseColor to tint both clickable
        // spans. It must therefore be a color string such as #RRGGBB, or drawing the spans throws
        // IllegalArgumentException.
        String link = StringDecryptor.decrypt("");
        TextView textView = findViewById(R.id.tv_detail);
        textView.setText(buildAgreementText(textView, link));
        tv_desc.setText(StringDecryptor.decrypt(""));
    }

    /**
     * Builds the text piece by piece in a fixed order, and the order of the appends is the order
     * the user reads. The two clickable segments are created with SpanUtils bound to textView,
     * which the agreement handler also uses for its context.
     */
    private CharSequence buildAgreementText(TextView textView, String link) {
        String appName = AppUtils.getAppName();
        // SpanUtils.with(null) builds unstyled text with no view attached; the returned builder is
        // the base every later segment is appended to.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                .append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
                .create();
        // The decrypted pattern receives appName first and a second decrypted string; a pattern
        // with more than two placeholders would throw when formatted.
        spannableStringBuilder.append(String.format(StringDecryptor.decrypt(""), appName, StringDecryptor.decrypt("")));
        // The newline ends the introductory paragraph before the sentence that holds the links.
        spannableStringBuilder.append(StringDecryptor.decrypt("")).append("\n");
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        spannableStringBuilder.append(SpanUtils.with(textView)
                .append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // If the channel matches the decrypted value, the agreement web page opens
                        // with textView's context; for any other channel, DialogLauncher shows a
                        // dialog with decrypted content instead.
                        if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                            WebPageLauncher2.openAgreementPage(textView.getContext());
                        } else {
                            DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // super sets the link color and underline; overriding the color here keeps
                        // the underline but uses the parsed color each time the span is drawn.
                        ds.setColor(Color.parseColor(link));
                    }
                })
                .create());
        // A decrypted separator comes before the second link, and another decrypted segment
        // follows it.
        spannableStringBuilder.append(StringDecryptor.decrypt(""))
                .append(SpanUtils.with(textView)
                        .append(StringDecryptor.decrypt(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                                    // This handler uses the clicked view's context, while the
                                    // agreement handler uses textView's context.
                                    WebPageLauncher2.openPrivacyPage(view.getContext());
                                } else {
                                    DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(link));
                            }
                        })
                        .create())
                .append(StringDecryptor.decrypt(""));
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        return spannableStringBuilder;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the agree, disagree, tv_title, tv_desc and tv_detail ids,
        // because setupViews looks them up and uses them without null checks.
        return R.layout.protocol_dialog_hzx;
    }
}
