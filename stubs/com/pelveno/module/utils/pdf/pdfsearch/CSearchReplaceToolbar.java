/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: the search
 * bar over the reader. Searching (the keyboard's search action) finds the pages whose text holds
 * the keyword, shows how many, and moves the reader to the next of them at each search; the back
 * button leaves the search.
 */
package com.pelveno.module.utils.pdf.pdfsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.List;

public class CSearchReplaceToolbar extends LinearLayout {

    public enum ViewType {
        Search, Replace
    }

    public interface OnExitSearchListener {
        void exitSearch();
    }

    private final EditText keywordView;
    private final TextView resultView;
    private CPDFReaderView readerView;
    private OnExitSearchListener exitSearchListener;
    private ViewType viewType = ViewType.Search;
    private List<Integer> hits = new ArrayList<>();
    private String searched;
    private int hit;

    public CSearchReplaceToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> exitSearch());
        addView(back);
        keywordView = new EditText(context);
        keywordView.setSingleLine();
        keywordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordView.setOnEditorActionListener((v, actionId, event) -> {
            search(keywordView.getText().toString());
            return true;
        });
        addView(keywordView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        resultView = new TextView(context);
        addView(resultView);
    }

    public void initWithPDFView(CPDFReaderView readerView) {
        this.readerView = readerView;
    }

    public void setExitSearchListener(OnExitSearchListener listener) {
        exitSearchListener = listener;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public void showKeyboard() {
        keywordView.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(keywordView, InputMethodManager.SHOW_IMPLICIT);
    }

    public void exitSearch() {
        keywordView.setText("");
        resultView.setText("");
        searched = null;
        if (exitSearchListener != null) {
            exitSearchListener.exitSearch();
        }
    }

    private void search(String keyword) {
        if (readerView.getPDFDocument() == null) {
            return;
        }
        if (!keyword.equals(searched)) {
            searched = keyword;
            hits = readerView.getPDFDocument().searchText(keyword);
            hit = -1;
        }
        if (hits.isEmpty()) {
            resultView.setText("0/0");
            return;
        }
        hit = (hit + 1) % hits.size();
        resultView.setText((hit + 1) + "/" + hits.size());
        readerView.setDisplayPageIndex(hits.get(hit));
    }
}
