/*
 * Binds the sixteen views of the fragment_img2_img layout, including an EditText, a SeekBar and
 * two RecyclerViews, to typed fields. inflate builds the layout without attaching it and passes
 * the root to bind. bind looks up every id in a fixed order inside a labeled block and calls the
 * private constructor only when all are found. The first missing id breaks out of the block and is
 * reported by resource name in a NullPointerException, so a binding never holds a null view.
 * getRoot returns the root, which bind requires to be a LinearLayout.
 */
package com.wk.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wk.ai.R;

public final class FragmentImg2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectImageButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView clearImageButton;

  @NonNull
  public final EditText promptInput;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final RecyclerView styleRecycler;

  @NonNull
  public final RecyclerView resolutionRecycler;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView progressMinusButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressPlusButton;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final TextView quotaText;

  @NonNull
  public final TextView generateButton;

  private FragmentImg2ImgBinding(@NonNull LinearLayout rootView, @NonNull TextView selectImageButton, @NonNull ImageView previewImage, @NonNull ImageView clearImageButton, @NonNull EditText promptInput, @NonNull TextView counterText, @NonNull TextView expandButton, @NonNull LinearLayout expandableLayout, @NonNull RecyclerView styleRecycler, @NonNull RecyclerView resolutionRecycler, @NonNull SeekBar seekBar, @NonNull TextView progressMinusButton, @NonNull TextView progressText, @NonNull TextView progressPlusButton, @NonNull TextView vipTag, @NonNull TextView quotaText, @NonNull TextView generateButton) {
    this.rootView = rootView;
    this.selectImageButton = selectImageButton;
    this.previewImage = previewImage;
    this.clearImageButton = clearImageButton;
    this.promptInput = promptInput;
    this.counterText = counterText;
    this.expandButton = expandButton;
    this.expandableLayout = expandableLayout;
    this.styleRecycler = styleRecycler;
    this.resolutionRecycler = resolutionRecycler;
    this.seekBar = seekBar;
    this.progressMinusButton = progressMinusButton;
    this.progressText = progressText;
    this.progressPlusButton = progressPlusButton;
    this.vipTag = vipTag;
    this.quotaText = quotaText;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImg2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImg2ImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by hand below, after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_img2_img, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImg2ImgBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.select_image_button;
      // First lookup, so a layout lacking every view reports select_image_button.
      TextView selectImageButton = rootView.findViewById(id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.clear_image_button;
      ImageView clearImageButton = rootView.findViewById(id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.prompt_input;
      // The lookup result is cast to EditText on assignment; a view of another class under this id
      // throws ClassCastException here, not the missing-view error.
      EditText promptInput = rootView.findViewById(id);
      if (promptInput == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.expand_button;
      TextView expandButton = rootView.findViewById(id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      LinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.style_recycler;
      // The two RecyclerViews are looked up in this order, so when both are missing style_recycler
      // is the one reported.
      RecyclerView styleRecycler = rootView.findViewById(id);
      if (styleRecycler == null) {
        break missingId;
      }

      id = R.id.resolution_recycler;
      RecyclerView resolutionRecycler = rootView.findViewById(id);
      if (resolutionRecycler == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Same cast rule: the view under seek_bar must be a SeekBar.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.progress_minus_button;
      TextView progressMinusButton = rootView.findViewById(id);
      if (progressMinusButton == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_plus_button;
      TextView progressPlusButton = rootView.findViewById(id);
      if (progressPlusButton == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = rootView.findViewById(id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.quota_text;
      TextView quotaText = rootView.findViewById(id);
      if (quotaText == null) {
        break missingId;
      }

      id = R.id.generate_button;
      TextView generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      // All sixteen views found; the root is cast, so the layout's top element must be a
      // LinearLayout.
      return new FragmentImg2ImgBinding((LinearLayout) rootView, selectImageButton, previewImage, clearImageButton, promptInput, counterText, expandButton, expandableLayout, styleRecycler, resolutionRecycler, seekBar, progressMinusButton, progressText, progressPlusButton, vipTag, quotaText, generateButton);
    }
    // Example: if quota_text is missing, fourteen lookups succeed first and the message ends with
    // package:id/quota_text; generate_button is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
