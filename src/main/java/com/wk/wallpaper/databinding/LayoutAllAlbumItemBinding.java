/*
 * Binds layout_all_album_item, a LinearLayout row holding an album image and an album name text.
 * The inflate overloads inflate without auto-attaching, optionally add the row to a parent, and
 * call bind. bind finds iv_album and then tv_album, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;

import unnamed.StringDecryptor;

public final class LayoutAllAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  /**
   * Looked up under tv_album and cast to TextView.
   */
  @NonNull
  public final TextView albumName;

  private LayoutAllAlbumItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumImage,
      @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row itself, not the parent, which is why
    // bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_all_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllAlbumItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // After a break, id names the missing view: if iv_album is absent, tv_album is never looked up
    // and id stays R.id.iv_album.
    missingId: {
      id = R.id.iv_album;
      // A view under iv_album of a type that is not an ImageView throws ClassCastException here
      // instead of the missing-view error.
      ImageView albumImage = (ImageView) rootView.findViewById(id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView albumName = (TextView) rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      // Both children were found; the layout's root must be a LinearLayout.
      return new LayoutAllAlbumItemBinding((LinearLayout) rootView, albumImage, albumName);
    }
    // Converts the failed id to its full resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
