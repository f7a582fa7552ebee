/*
 * Shows a consent dialog that cannot be cancelled, with a title, a description and a body text
 * whose two tappable links open legal documents. setupViews first fills all three texts through
 * setupTexts and createLinkText, then wires the agree and disagree buttons. Each button dismisses
 * the dialog before notifying protocolListener if one is set. Each link picks between an in-app
 * page and a document dialog by comparing the app channel with a fixed value.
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

public class HYProtocolDialog extends ProtocolDialog {
    private Runnable disagreeTask;
    private Runnable agreeTask;

    public HYProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.protocol_dialog_hy;
    }

    /**
     * All three TextViews are looked up in the layout from getLayoutId, so that layout must
     * contain tv_title, tv_desc and tv_detail.
     */
    private void setupTexts() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecryptor.decrypt(""));
        TextView tvDetail = findViewById(R.id.tv_detail);
        // The second decoded argument is the link colour string. Color.parseColor reads it each
        // time a link is drawn, so a bad value fails at draw time, not here.
        tvDetail.setText(createLinkText(tvDetail, StringDecryptor.decrypt("")));
        tvDesc.setText(StringDecryptor.decrypt(""));
    }

    /**
     * The result is one builder holding, in order: a plain lead-in around the app name, the first
     * link, a joining piece, the second link, one closing piece inside the chain, and a further
     * piece appended after it.
     */
    private CharSequence createLinkText(TextView textView, String textColor) {
        SpannableStringBuilder sb = SpanUtils.with(null)
                .append(StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt(""))
                .create();
        // Only the link parts are built with textView, because SpanUtils needs the view to make
        // click spans respond. The plain lead-in above is built with no view.
        sb.append(SpanUtils.with(textView)
                .append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Depending on the channel, open the built-in page or show the document in a dialog
                        if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                            // When the channel matches, the in-app agreement page opens with the
                            // TextView's context. Otherwise a document dialog opens with the
                            // dialog's context.
                            WebPageLauncher2.openAgreementPage(textView.getContext());
                        } else {
                            DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The default link paint from super is kept, including any underline, and
                        // only the colour is overridden.
                        ds.setColor(Color.parseColor(textColor));
                    }
                })
                .create())
                .append(StringDecryptor.decrypt(""))
                .append(SpanUtils.with(textView)
                        .append(StringDecryptor.decrypt(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                if (ChannelUtils.getChannel(Utils.getApp()).equals(StringDecryptor.decrypt(""))) {
                                    // This link reads its context from the clicked widget, while
                                    // the fallback branch uses the dialog's context, as the first
                                    // link does.
                                    WebPageLauncher2.openPrivacyPage(widget.getContext());
                                } else {
                                    DialogLauncher.showDialogWith(getContext(), StringDecryptor.decrypt(""), false);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(textColor));
                            }
                        })
                        .create())
                .append(StringDecryptor.decrypt(""));
        // This piece is added after the chain returns, so it always comes last in the body text.
        sb.append(StringDecryptor.decrypt(""));

        return sb;
    }

    @Override
    @SuppressLint("")
    public void setupViews() {
        // Turning off cancel means the two handlers below are the exit paths this dialog sets up.
        setCancelable(false);
        setupTexts();
        findViewById(R.id.agree).setOnClickListener(view -> {
            // Dismiss comes before the callback, and a missing listener is skipped rather than
            // failing. Click tracking runs last, after the choice has been reported.
            dismiss();
            if (protocolListener != null) {
                protocolListener.onAgree();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.disagree).setOnClickListener(view -> {
            dismiss();
            if (protocolListener != null) {
                protocolListener.onDisagree();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
