/*
 * Binds the eight views of the fragment_text2_img layout, among them an EditText and three
 * RecyclerViews, to typed fields. inflate builds the layout detached and hands its root to bind.
 * bind checks each id in turn and throws a NullPointerException naming the first one not found;
 * the constructor is reached only when all eight exist. getRoot returns the root, which must be a
 * LinearLayout.
 */
package com.wk.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wk.ai.R;

public final class FragmentText2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText promptInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView keywordRecycler;

  @NonNull
  public final RecyclerView styleRecycler;

  @NonNull
  public final RecyclerView resolutionRecycler;

  @NonNull
  public final TextView vipBadge;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView generateButton;

  private FragmentText2ImgBinding(@NonNull LinearLayout rootView, @NonNull EditText promptInput, @NonNull TextView countText, @NonNull RecyclerView keywordRecycler, @NonNull RecyclerView styleRecycler, @NonNull RecyclerView resolutionRecycler, @NonNull TextView vipBadge, @NonNull TextView vipText, @NonNull TextView generateButton) {
    this.rootView = rootView;
    this.promptInput = promptInput;
    this.countText = countText;
    this.keywordRecycler = keywordRecycler;
    this.styleRecycler = styleRecycler;
    this.resolutionRecycler = resolutionRecycler;
    this.vipBadge = vipBadge;
    this.vipText = vipText;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text2_img, parent, false);
    // parent must be non-null here; the inflater was told not to attach, so this is the only
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentText2ImgBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left by a break it holds the missing id.
    int id;
    missingId: {
      id = R.id.prompt_input;
      // Assigned as EditText; another view class under prompt_input throws ClassCastException
      // rather than the missing-view error.
      EditText promptInput = rootView.findViewById(id);
      if (promptInput == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The three RecyclerViews are checked keyword, style, resolution; with several missing, the
      // first in that order is the one reported.
      id = R.id.keyword_recycler;
      RecyclerView keywordRecycler = rootView.findViewById(id);
      if (keywordRecycler == null) {
        break missingId;
      }

      id = R.id.style_recycler;
      RecyclerView styleRecycler = rootView.findViewById(id);
      if (styleRecycler == null) {
        break missingId;
      }

      id = R.id.resolution_recycler;
      RecyclerView resolutionRecycler = rootView.findViewById(id);
      if (resolutionRecycler == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      TextView vipBadge = rootView.findViewById(id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.generate_button;
      TextView generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentText2ImgBinding((LinearLayout) rootView, promptInput, countText, keywordRecycler, styleRecycler, resolutionRecycler, vipBadge, vipText, generateButton);
    }
    // Example: without vip_text the message ends with package:id/vip_text, and generate_button is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
