/*
 * Binds the fake_fragment_text2_img layout to typed fields for its LinearLayout root and seven
 * children. These are an EditText, a counter TextView, three RecyclerViews, a LinearLayout used as
 * a button, and that button's TextView. inflate builds the tree and passes its root to bind. bind
 * looks up the children in order and either returns a complete binding or throws
 * NullPointerException naming the first missing one.
 */
package com.syteza.server.ctseligib.a.databinding;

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
import com.syteza.server.ctseligib.a.R;

public final class FakeFragmentText2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text input field; it is only exposed here, with no listener or limit attached by the binding.
   */
  @NonNull
  public final EditText promptEdit;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView keywordRecycler;

  @NonNull
  public final RecyclerView styleRecycler;

  @NonNull
  public final RecyclerView sizeRecycler;

  @NonNull
  public final LinearLayout generateButton;

  @NonNull
  public final TextView generateText;

  private FakeFragmentText2ImgBinding(@NonNull LinearLayout rootView, @NonNull EditText promptEdit, @NonNull TextView countText, @NonNull RecyclerView keywordRecycler, @NonNull RecyclerView styleRecycler, @NonNull RecyclerView sizeRecycler, @NonNull LinearLayout generateButton, @NonNull TextView generateText) {
    this.rootView = rootView;
    this.promptEdit = promptEdit;
    this.countText = countText;
    this.keywordRecycler = keywordRecycler;
    this.styleRecycler = styleRecycler;
    this.sizeRecycler = sizeRecycler;
    this.generateButton = generateButton;
    this.generateText = generateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind gets the view whose
    // children it must find; attaching is done separately below.
    View root = inflater.inflate(R.layout.fake_fragment_text2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeFragmentText2ImgBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it identifies the child that was
    // null.
    missingId: {
      id = R.id.prompt_edit;
      EditText promptEdit = rootView.findViewById(id);
      if (promptEdit == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.keyword_recycler;
      // Three separate RecyclerView lookups; each needs its own id in the layout, and a missing
      // one stops binding even if the others exist.
      RecyclerView keywordRecycler = rootView.findViewById(id);
      if (keywordRecycler == null) {
        break missingId;
      }

      id = R.id.style_recycler;
      RecyclerView styleRecycler = rootView.findViewById(id);
      if (styleRecycler == null) {
        break missingId;
      }

      id = R.id.size_recycler;
      RecyclerView sizeRecycler = rootView.findViewById(id);
      if (sizeRecycler == null) {
        break missingId;
      }

      id = R.id.generate_button;
      LinearLayout generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.generate_text;
      TextView generateText = rootView.findViewById(id);
      if (generateText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if bind receives a
      // different view type.
      return new FakeFragmentText2ImgBinding((LinearLayout) rootView, promptEdit, countText, keywordRecycler, styleRecycler, sizeRecycler, generateButton, generateText);
    }
    // The exception carries the resource name, for example one ending in id/keyword_recycler if
    // that third lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
