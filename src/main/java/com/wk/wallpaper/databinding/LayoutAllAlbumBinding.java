/*
 * Binds the layout_all_album layout: a LinearLayout root containing an inner LinearLayout
 * background, a RecyclerView list and a close TextView. inflate inflates against an optional
 * parent, attaches by hand if asked and passes the root to bind. bind resolves ll_bg, rv_list and
 * tv_close in that order. The first missing one ends the search with a NullPointerException
 * carrying its resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class LayoutAllAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner view found under ll_bg, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found under tv_close; the field name differs from the id.
   */
  @NonNull
  public final TextView closeText;

  private LayoutAllAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull RecyclerView rvList, @NonNull TextView closeText) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.rvList = rvList;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_all_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The last assigned id is the one that failed when the block is left by break. For example, a
    // missing rv_list leaves id at R.id.rv_list and tv_close is never checked.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = (TextView) rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root must be a LinearLayout for the cast.
      return new LayoutAllAlbumBinding((LinearLayout) rootView, llBg, rvList, closeText);
    }
    // getResourceName gives the full name of the failed id and throws Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
