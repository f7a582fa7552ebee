/*
 * Builds the bar from view_search_bar and routes its taps to one OnSearchListener. With no
 * listener set, taps do nothing beyond clearing the text. The search button and the keyboard's
 * search key both go through search(), which chooses the keyword and passes IME_ACTION_SEARCH as
 * the id. The clear button shows only while the field holds text.
 */
package com.wk.wallpaper.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wk.wallpaper.R;

/**
 * The search page's bar: back, the keyword field (with a clear button) and the search button. The typed word
 * (or, when empty, the hint the page rotates through) is handed to {@link OnSearchListener#onSearch}.
 */
public class SearchBar extends LinearLayout {

    public interface OnSearchListener {
        void onClick();

        void onBack();

        void onSearch(@Nullable String keyword, int id);

        void onClear();
    }

    private final EditText editText;
    private final ImageView clearButton;
    private OnSearchListener listener;

    public SearchBar(@NonNull Context context) {
        this(context, null);
    }

    public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_search_bar, this);
        editText = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_search_clear);
        ImageView backButton = findViewById(R.id.iv_search_back);
        TextView searchButton = findViewById(R.id.tv_search);

        backButton.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        editText.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        clearButton.setOnClickListener(v -> {
            // Clearing the text runs afterTextChanged, which hides this button again.
            editText.setText("");
            if (listener != null) listener.onClear();
        });
        // The button passes the keyboard's search action id, so the listener sees the same id from
        // both paths.
        searchButton.setOnClickListener(v -> search(EditorInfo.IME_ACTION_SEARCH));
        editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search action is consumed; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(actionId);
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void search(int actionId) {
        if (listener == null) {
            return;
        }
        String keyword = editText.getText().toString().trim();
        // Blank input falls back to the hint. Example: text "  " with hint "cats" searches "cats".
        // With no hint, or a blank one, the listener receives null.
        if (TextUtils.isEmpty(keyword) && editText.getHint() != null) {
            keyword = editText.getHint().toString().trim();
        }
        listener.onSearch(TextUtils.isEmpty(keyword) ? null : keyword, actionId);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(String text) {
        editText.setText(text);
        // The cursor moves to the end of the new text; for null the field is emptied and no
        // selection is set.
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    public void setEditBackground(@DrawableRes int resId) {
        editText.setBackgroundResource(resId);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
