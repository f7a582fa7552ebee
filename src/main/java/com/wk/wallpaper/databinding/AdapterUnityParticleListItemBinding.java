/*
 * Binds a particle picker item layout whose root is a BLRelativeLayout holding a RoundImageView
 * preview and an ImageView marker. The inflate overloads create the view and pass it to bind. bind
 * finds both children by id, casts the root and returns the binding. A missing child ends with a
 * NullPointerException that carries its resource name.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLRelativeLayout;
import com.wk.wallpaper.R;
import com.xiang.yun.component.views.RoundImageView;

import unnamed.StringDecryptor;

public final class AdapterUnityParticleListItemBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  /**
   * Found under R.id.iv_preview; the cast to RoundImageView throws ClassCastException if the
   * layout uses another view class for that id.
   */
  @NonNull
  public final RoundImageView preview;

  /**
   * Found under R.id.iv_selected, the second and last lookup.
   */
  @NonNull
  public final ImageView selected;

  private AdapterUnityParticleListItemBinding(@NonNull BLRelativeLayout rootView,
      @NonNull RoundImageView preview, @NonNull ImageView selected) {
    this.rootView = rootView;
    this.preview = preview;
    this.selected = selected;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUnityParticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnityParticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.adapter_unity_particle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnityParticleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_preview is checked before iv_selected, so with both missing the error names iv_preview.
      id = R.id.iv_preview;
      RoundImageView preview = (RoundImageView) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selected = (ImageView) rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, never as a missing-id error.
      return new AdapterUnityParticleListItemBinding((BLRelativeLayout) rootView, preview,
          selected);
    }
    // id holds whichever lookup failed, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
