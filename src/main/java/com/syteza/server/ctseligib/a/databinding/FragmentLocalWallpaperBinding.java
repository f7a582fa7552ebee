/*
 * Binds the fragment_local_wallpaper layout to typed fields for its LinearLayout root and eight
 * children. The children are two RecyclerViews, three ImageViews, two TextViews and one further
 * ImageView. inflate creates the view tree and passes its root to bind. bind looks up every child
 * in declaration order and hands them to the private constructor only if none is missing. The
 * first absent child stops the process with a NullPointerException carrying its resource name.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.syteza.server.ctseligib.a.R;
import unnamed.StringDecryptor;

public final class FragmentLocalWallpaperBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout because of its
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGalleryTop;

  @NonNull
  public final RecyclerView rvGalleryBottom;

  @NonNull
  public final ImageView ivItemImg1;

  @NonNull
  public final ImageView ivItemImg2;

  @NonNull
  public final ImageView ivItemImg3;

  /**
   * Declared as TextView, so the layout may use TextView or any subclass such as Button under this
   * id.
   */
  @NonNull
  public final TextView btnAlbum;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final ImageView btnSetting;

  private FragmentLocalWallpaperBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGalleryTop, @NonNull RecyclerView rvGalleryBottom, @NonNull ImageView ivItemImg1, @NonNull ImageView ivItemImg2, @NonNull ImageView ivItemImg3, @NonNull TextView btnAlbum, @NonNull TextView btnGallery, @NonNull ImageView btnSetting) {
    this.rootView = rootView;
    this.rvGalleryTop = rvGalleryTop;
    this.rvGalleryBottom = rvGalleryBottom;
    this.ivItemImg1 = ivItemImg1;
    this.ivItemImg2 = ivItemImg2;
    this.ivItemImg3 = ivItemImg3;
    this.btnAlbum = btnAlbum;
    this.btnGallery = btnGallery;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of the parent, giving bind
    // the tree it expects.
    View root = inflater.inflate(R.layout.fragment_local_wallpaper, parent, false);
    // Manual attach; a null parent here with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, and a break at any one of them leaves id set to that child's id
    // for the error message.
    missingId: {
      id = R.id.rv_gallery_top;
      RecyclerView rvGalleryTop = rootView.findViewById(id);
      if (rvGalleryTop == null) {
        break missingId;
      }

      id = R.id.rv_gallery_bottom;
      RecyclerView rvGalleryBottom = rootView.findViewById(id);
      if (rvGalleryBottom == null) {
        break missingId;
      }

      id = R.id.iv_item_img_1;
      ImageView ivItemImg1 = rootView.findViewById(id);
      if (ivItemImg1 == null) {
        break missingId;
      }

      id = R.id.iv_item_img_2;
      ImageView ivItemImg2 = rootView.findViewById(id);
      if (ivItemImg2 == null) {
        break missingId;
      }

      id = R.id.iv_item_img_3;
      ImageView ivItemImg3 = rootView.findViewById(id);
      if (ivItemImg3 == null) {
        break missingId;
      }

      id = R.id.btn_album;
      TextView btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      // Every child was found; the LinearLayout cast throws ClassCastException if bind is given a
      // root of another type.
      return new FragmentLocalWallpaperBinding((LinearLayout) rootView, rvGalleryTop, rvGalleryBottom, ivItemImg1, ivItemImg2, ivItemImg3, btnAlbum, btnGallery, btnSetting);
    }
    // For example, if iv_item_img_2 were missing, the name would end in id/iv_item_img_2 and the
    // three later lookups would not run.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingName));
  }
}
