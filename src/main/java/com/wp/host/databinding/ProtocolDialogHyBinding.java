/*
 * Maps the protocol_dialog_hy layout onto typed fields under a BLLinearLayout root. The agree
 * button is a BLTextView, but disagree is only a plain TextView, unlike its sibling dialogs. bind
 * checks the six children by id in field order. It throws a NullPointerException naming the first
 * one that is absent, and otherwise builds an instance that never changes afterwards.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.wp.host.R;

import unnamed.StringDecryptor;

public final class ProtocolDialogHyBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView agree;

  /**
   * Typed as TextView, so any TextView subclass placed under R.id.disagree binds here.
   */
  @NonNull
  public final TextView disagree;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reachable only from bind once every view has been found.
   */
  private ProtocolDialogHyBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView agree,
      @NonNull TextView disagree, @NonNull ScrollView svContent, @NonNull TextView tvDesc,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.svContent = svContent;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogHyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogHyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.protocol_dialog_hy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogHyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips the return; id then names the lookup that failed.
    missingId: {
      // A view found under this id but not of type BLTextView fails with ClassCastException at the
      // assignment, not through the null check.
      id = R.id.agree;
      BLTextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = rootView.findViewById(id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to BLLinearLayout fails with ClassCastException if the layout's root has
      // another type.
      return new ProtocolDialogHyBinding((BLLinearLayout) rootView, agree, disagree, svContent,
          tvDesc, tvDetail, tvTitle);
    }
    // Converts the failed id to its package:type/entry name, which is appended to the decrypted
    // prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
