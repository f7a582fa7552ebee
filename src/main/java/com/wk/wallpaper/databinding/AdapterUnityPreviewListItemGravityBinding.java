/*
 * Binds a preview item layout whose root is a UnityGravityContentView and has no child lookups.
 * Both inflate overloads end in bind, which rejects a null view, casts the root and builds the
 * binding. The one object then serves as both the root and the public content field.
 */
package com.wk.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.wallpaper.R;
import com.wk.wallpaper.realpage.wallpaper4d.view.UnityGravityContentView;

import unnamed.StringDecryptor;

public final class AdapterUnityPreviewListItemGravityBinding implements ViewBinding {
  @NonNull
  private final UnityGravityContentView rootView;

  /**
   * Always the same instance as rootView; the constructor receives it twice.
   */
  @NonNull
  public final UnityGravityContentView gravityContentView;

  private AdapterUnityPreviewListItemGravityBinding(@NonNull UnityGravityContentView rootView,
      @NonNull UnityGravityContentView gravityContentView) {
    this.rootView = rootView;
    this.gravityContentView = gravityContentView;
  }

  @Override
  @NonNull
  public UnityGravityContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUnityPreviewListItemGravityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnityPreviewListItemGravityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_unity_preview_list_item_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnityPreviewListItemGravityBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only case bind reports as NullPointerException; a
    // root of another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // The root view is also exposed as the content view.
    UnityGravityContentView gravityContentView = (UnityGravityContentView) rootView;
    return new AdapterUnityPreviewListItemGravityBinding(gravityContentView, gravityContentView);
  }
}
