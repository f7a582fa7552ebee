/*
 * Shows a non-cancelable consent dialog in the TF layout and passes the user's choice to the
 * inherited protocolListener. The detail text is assembled in this order: a prefix holding the app
 * name, a sentence formatted with the app name, a fragment and a line break, a lead-in, the
 * agreement link, a separator, the privacy link and two closing fragments. Both links share one
 * color string. Each link picks between opening a page and showing a dialog by the install
 * channel. Each button and link reports its tap to SensorsData after acting.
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

public class TFProtocolDialog extends ProtocolDialog {
    private Runnable agreeCallback;
    private Runnable disagreeCallback;


    public TFProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Returns the TF layout resource. It must hold agree, disagree, tv_title, tv_desc and
        // tv_detail, because each is looked up in setupViews and setupTexts and then used.
        return R.layout.protocol_dialog_tf;
    }

    @SuppressLint("")
    @Override
    public void setupViews() {
        // Because the dialog is non-cancelable, the back button and outside touches are ignored,
        // and only the two buttons end the dialog.
        setCancelable(false);
        setupTexts();
        findViewById(R.id.agree).setOnClickListener(v -> onAgreeClicked(v));
        findViewById(R.id.disagree).setOnClickListener(v -> onDisagreeClicked(v));
    }

    private void setupTexts() {
        TextView descTV = findViewById(R.id.tv_desc);
        TextView titleTV = findViewById(R.id.tv_title);
        titleTV.setText(StringDecryptor.decrypt(""));
        TextView detailTV = findViewById(R.id.tv_detail);
        // The link color is passed as a string and parsed on every draw of each link. A bad value
        // therefore throws when the text is drawn, not here.
        detailTV.setText(buildProtocolText(detailTV, StringDecryptor.decrypt("")));
        descTV.setText(StringDecryptor.decrypt(""));
    }

    private CharSequence buildProtocolText(TextView textView, String color) {
        // The app name is read once and reused by the prefix and the formatted sentence, so both
        // show the same name.
        String appName = AppUtils.getAppName();
        SpannableStringBuilder spannableString =
                SpanUtils.with(null)
                        .append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
                        .create();
        // String.format fills the decrypted pattern with appName as its first argument and another
        // decrypted text as its second. For example, the pattern "%s %s" gives the app name, a
        // space and the second text. A pattern that needs more than two arguments throws
        // IllegalFormatException, while unused arguments are ignored.
        spannableString.append(String.format(StringDecryptor.decrypt(""), appName, StringDecryptor.decrypt("")));
        // The line break starts the lead-in and the links on a new line after the sentence.
        spannableString.append(StringDecryptor.decrypt("")).append("\n");
        String userAgree = StringDecryptor.decrypt("");
        // userAgree is read above but appended only after this lead-in, so the link follows the
        // lead-in text.
        spannableString.append(StringDecryptor.decrypt(""));
        // This segment is built with the TextView because it carries a ClickableSpan. Its span is
        // kept when it is appended into the combined builder.
        SpannableStringBuilder userAgreeSS =
                SpanUtils.with(textView)
                        .append(userAgree)
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                // Some channels open the page directly, others show it in a dialog
                                if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                                    // A channel match opens the agreement page directly, using the
                                    // TextView's context.
                                    WebPageLauncher2.openAgreementPage(textView.getContext());
                                } else {
                                    // Otherwise a dialog is shown on this dialog's context with a
                                    // decrypted argument, and the consent dialog stays open.
                                    DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // super sets the link color and underline, and then the color is
                                // overridden, so the underline is kept.
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(color));
                            }
                        })
                        .create();
        spannableString.append(userAgreeSS);

        spannableString.append(StringDecryptor.decrypt(""));
        String privacy = StringDecryptor.decrypt("");
        SpannableStringBuilder privacySS =
                SpanUtils.with(textView)
                        .append(privacy)
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                // The privacy link uses the same channel rule as the agreement
                                // link, but here the clicked widget's context opens the privacy
                                // page.
                                if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                                    WebPageLauncher2.openPrivacyPage(widget.getContext());
                                } else {
                                    DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                                }
                                // Tracking runs after either branch, so both paths report the tap.
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(color));
                            }
                        })
                        .create();
        spannableString.append(privacySS);
        // Two closing fragments end the detail text after the privacy link.
        spannableString.append(StringDecryptor.decrypt(""));
        spannableString.append(StringDecryptor.decrypt(""));
        return spannableString;
    }

    @SensorsDataInstrumented
    private void onAgreeClicked(View view) {
        // The dialog is dismissed first, so the listener acts with it already closed. With no
        // listener set, the click only closes the dialog.
        dismissDialog();
        if (protocolListener != null)
            protocolListener.onAgree();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDisagreeClicked(View view) {
        // The disagree handler also dismisses first and then calls onDisagree. In both handlers,
        // tracking comes last.
        dismissDialog();
        if (protocolListener != null)
            protocolListener.onDisagree();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
