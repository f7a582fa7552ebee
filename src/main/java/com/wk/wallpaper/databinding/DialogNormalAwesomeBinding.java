/*
 * Binds the dialog_normal_awesome layout. The dialog container is a BLConstraintLayout and the
 * confirm text is a BLTextView, while the close buttons, top background, cancel text and title use
 * plain ImageView and TextView, all held under a RelativeLayout root. The inflate overloads
 * inflate the layout and delegate to bind, which looks up the seven children in order and builds
 * the binding only when every one is found; otherwise it throws, naming the first missing id.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class DialogNormalAwesomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogNormalAwesomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BLConstraintLayout clDialog, @NonNull ImageView ivClose1,
      @NonNull ImageView ivClose2, @NonNull ImageView ivTopBg, @NonNull TextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.ivTopBg = ivTopBg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalAwesomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent without attachment returns a free-standing root that gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalAwesomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the parent only provides layout params, and attaching
    // is left to the check below so it happens once.
    View root = inflater.inflate(R.layout.dialog_normal_awesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalAwesomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing from the layout.
    int id;
    // The search ends at the first missing view. If cl_dialog is absent, id is still
    // R.id.cl_dialog, and none of the six later views is looked up.
    missingId: {
      id = R.id.cl_dialog;
      BLConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close1;
      ImageView ivClose1 = rootView.findViewById(id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.iv_close2;
      ImageView ivClose2 = rootView.findViewById(id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.iv_topBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Assigning the found view to BLTextView casts it, so the layout must declare a BLTextView,
      // or a subclass of it, with this id.
      BLTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here, so each field is non-null, and the root must be a
      // RelativeLayout for this cast.
      return new DialogNormalAwesomeBinding((RelativeLayout) rootView, clDialog, ivClose1, ivClose2,
          ivTopBg, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name taken from id, which identifies the first view the
    // layout is missing.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
