/*
 * Builds its own view tree in code: a white column holding a bar (back button and a one-line text
 * field) with a list under the bar. Editor actions and text edits go to a single query listener.
 * showSearch and hideSearch switch this view's visibility, the list, focus and the soft keyboard,
 * and tell the visibility listener. Text edits are reported only while this view is visible.
 */
package com.pelrolio.library.widgets.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A search bar that opens over the screen: a back button and a text field, with a list (for
 * example past searches) under them. Typing and submitting go to the query listeners; opening
 * and closing to the visibility listener. Hidden until showSearch.
 */
public class MaterialSearchView extends FrameLayout {

    private final EditText searchText;
    private final RecyclerView recyclerView;
    private OnQueryTextListener queryTextListener;
    private OnVisibilityListener visibilityListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setBackgroundColor(0);
        // The back button closes the search through hideSearch, the same path callers use.
        back.setOnClickListener(v -> hideSearch());
        bar.addView(back);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint("搜索");
        // Makes the keyboard offer a search action, which the editor-action handler below treats
        // as a submit.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(bar);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        column.addView(recyclerView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Submits on the IME search action or on an Enter key event. event is null for many
            // IME actions, hence the null check. Returning true marks the action handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextSubmit(searchText.getText().toString());
                }
                return true;
            }
            return false;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the isVisible check, setSearchText("abc") before showSearch gives no
                // onQueryTextChange, while the same call with the view shown does.
                if (queryTextListener != null && isVisible()) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts hidden; it appears only once showSearch is called.
        setVisibility(GONE);
    }

    public void setSearchRecyclerAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void addQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * Puts text in the field with the cursor at its end.
     */
    public void setSearchText(String text) {
        searchText.setText(text);
        // Moves the cursor after the last character so that typing continues the set text.
        searchText.setSelection(searchText.length());
    }

    public void showRecycler() {
        recyclerView.setVisibility(VISIBLE);
    }

    public void hideRecycler() {
        recyclerView.setVisibility(GONE);
    }

    /**
     * Checks only this view's own visibility, not that of its parents.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        // The list is shown on every open, even after an earlier hideRecycler.
        showRecycler();
        searchText.requestFocus();
        // The boolean that onOpen returns is not read.
        if (visibilityListener != null) {
            visibilityListener.onOpen();
        }
    }

    public void hideSearch() {
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard through the window token of the text field.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        // The boolean that onClose returns is not read.
        if (visibilityListener != null) {
            visibilityListener.onClose();
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnVisibilityListener {
        boolean onOpen();

        boolean onClose();
    }
}
