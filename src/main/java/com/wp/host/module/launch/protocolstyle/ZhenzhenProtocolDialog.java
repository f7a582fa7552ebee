/*
 * Shows a non-cancelable agreement dialog whose detail text is a spannable made of a lead-in
 * containing the app name, formatted body text and two colored clickable links. setupViews fills
 * the title, detail and description views and wires the agree and disagree buttons. Both buttons
 * close the dialog, then report the choice to protocolListener if one is set, then record the
 * click with the analytics helper. Each link's click checks the current channel and either opens a
 * page through WebPageLauncher2 or shows a dialog through DialogLauncher.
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

public class ZhenzhenProtocolDialog extends ProtocolDialog {

    private Runnable agreeAction;
    private Runnable disagreeAction;

    public ZhenzhenProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        // The dialog is dismissed before the listener runs, so whatever the listener starts
        // happens with this dialog already gone; the analytics call comes last and runs whether or
        // not a listener is set.
        dismissDialog();
        if (protocolListener != null) {
            protocolListener.onAgree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View v) {
        // Same order as the agree path, but the listener gets onDisagree.
        dismissDialog();
        if (protocolListener != null) {
            protocolListener.onDisagree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupContent() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecryptor.decrypt(""));

        TextView tvDetail = findViewById(R.id.tv_detail);
        // The second argument is the hex color string given to both link spans; it must be a value
        // Color.parseColor accepts, or drawing the links throws IllegalArgumentException.
        tvDetail.setText(buildProtocolText(tvDetail, StringDecryptor.decrypt("")));

        tvDesc.setText(StringDecryptor.decrypt(""));
    }

    private CharSequence buildProtocolText(TextView tvDetail, String linkHexColor) {
        String appName = AppUtils.getAppName();
        // Built with no TextView because this part is plain text; the app name sits between two
        // fixed pieces of text.
        SpannableStringBuilder descBuilder = SpanUtils.with(null)
                .append(StringDecryptor.decrypt("")
                        + appName + StringDecryptor.decrypt(""))
                .create();
        // The format string receives the app name as its first argument and another fixed text as
        // its second.
        String content = String.format(StringDecryptor.decrypt(""), appName, StringDecryptor.decrypt(""));

        descBuilder.append(content);
        descBuilder.append(StringDecryptor.decrypt("")).append("\n");
        descBuilder.append(StringDecryptor.decrypt(""));

        // Passing tvDetail lets SpanUtils turn on link handling for that view, so a tap reaches
        // this span's onClick.
        SpannableStringBuilder goto1Builder = SpanUtils.with(tvDetail).append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The channel is compared with one fixed value: a match opens the
                        // agreement page, and any other channel gets a dialog built from fixed
                        // text with false as the third argument.
                        if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                            WebPageLauncher2.openAgreementPage(tvDetail.getContext());
                        } else {
                            DialogLauncher.showDialogWith(ZhenzhenProtocolDialog.this.getContext(), StringDecryptor.decrypt(""), false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link styling, such as the underline, and the
                        // color set after it replaces the default link color.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(linkHexColor));
                    }
                }).create();

        SpannableStringBuilder goto2Builder = SpanUtils.with(tvDetail).append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Same channel check as the first link, but a match opens the privacy
                        // page.
                        if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                            WebPageLauncher2.openPrivacyPage(widget.getContext());
                        } else {
                            DialogLauncher.showDialogWith(ZhenzhenProtocolDialog.this.getContext(), StringDecryptor.decrypt(""), false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(linkHexColor));
                    }
                }).create();

        // Final order of the text is lead-in and body, the first link, a separator text, the
        // second link, then closing text.
        descBuilder.append(goto1Builder)
                .append(StringDecryptor.decrypt(""))
                .append(goto2Builder)
                .append(StringDecryptor.decrypt(""));
        descBuilder.append(StringDecryptor.decrypt(""));
        return descBuilder;
    }

    @SuppressLint("")
    @Override
    public void setupViews() {
        // Back presses and outside taps cannot close the dialog, so the agree and disagree buttons
        // are the only ways out.
        setCancelable(false);
        setupContent();

        // The layout must contain views with the ids agree and disagree; if either is missing,
        // findViewById returns null and this line throws.
        findViewById(R.id.agree).setOnClickListener(v -> onAgreeClick(v));
        findViewById(R.id.disagree).setOnClickListener(v -> onDisagreeClick(v));
    }

    @Override
    public int getLayoutId() {
        // This layout has to supply tv_title, tv_detail, tv_desc, agree and disagree, the ids
        // looked up in this class.
        return R.layout.protocol_dialog_zz;
    }
}
