/*
 * Binds the protocol_dialog_zz layout, whose root is a BLLinearLayout, to typed fields for its two
 * buttons, its scroll view and its three text views. Both inflate overloads inflate the layout,
 * add it to the parent only when asked, and hand the root to bind. bind resolves each id in order
 * and throws when one is missing, so a returned binding always has every field set.
 */
package com.wp.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLScrollView;
import com.noober.background.view.BLTextView;
import com.wp.host.R;

import unnamed.StringDecryptor;

public final class ProtocolDialogZzBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView agreeButton;

  @NonNull
  public final BLTextView disagreeButton;

  @NonNull
  public final BLScrollView svContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private ProtocolDialogZzBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView agreeButton, @NonNull BLTextView disagreeButton,
      @NonNull BLScrollView svContent, @NonNull TextView tvDesc, @NonNull TextView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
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
  public static ProtocolDialogZzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogZzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.protocol_dialog_zz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogZzBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the id that was not found; the statements after
    // the block turn it into an exception.
    missingId: {
      id = R.id.agree;
      BLTextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagree;
      BLTextView disagreeButton = rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.sv_content;
      BLScrollView svContent = rootView.findViewById(id);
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

      // Throws ClassCastException when the root is not a BLLinearLayout, even if all six children
      // were found.
      return new ProtocolDialogZzBinding((BLLinearLayout) rootView, agreeButton, disagreeButton,
          svContent, tvDesc, tvDetail, tvTitle);
    }
    // Resolves the missing id to its resource name and adds it to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
