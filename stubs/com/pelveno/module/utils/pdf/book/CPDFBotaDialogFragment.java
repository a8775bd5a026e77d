/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: the dialog
 * of a document's bookmarks, outline or annotations (the first tab it is given). Tapping an entry
 * moves the reader to its page; the bookmarks tab adds one for the reader's page, which marks the
 * bookmarks changed for PDFEditUtils.
 */
package com.pelveno.module.utils.pdf.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bririzo.core.document.CPDFBookmark;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.ui.reader.CPDFReaderView;
import com.pelveno.module.utils.pdf.book.others.CPDFBotaFragmentTabs;
import com.pelveno.module.utils.pdf.pdfoutline.bean.COutlineData;
import com.pelveno.module.utils.pdf.pdfoutline.data.COutlineDatas;
import com.pelveno.module.utils.tools.PDFEditUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPDFBotaDialogFragment extends DialogFragment {

    public interface CPDFBotaDialogCreateListener {
        void onViewCreated();
    }

    private static final Pattern PAGE = Pattern.compile("page=\"(\\d+)\"");

    private CPDFReaderView readerView;
    private int pageIndex;
    private List<CPDFBotaFragmentTabs> tabs = new ArrayList<>();
    private CPDFBotaDialogCreateListener listener;
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static CPDFBotaDialogFragment newInstance() {
        return new CPDFBotaDialogFragment();
    }

    public void initWithPDFView(CPDFReaderView readerView, int pageIndex) {
        this.readerView = readerView;
        this.pageIndex = pageIndex;
    }

    public void setBotaDialogTabs(List<CPDFBotaFragmentTabs> tabs) {
        this.tabs = tabs;
    }

    public void setListener(CPDFBotaDialogCreateListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        CPDFBotaFragmentTabs tab = tabs.get(0);
        TextView title = new TextView(inflater.getContext());
        title.setText(tab.getTitle());
        root.addView(title);
        if (tab.getType() == CPDFBotaFragmentTabs.BOOKMARKS) {
            Button add = new Button(inflater.getContext());
            add.setText("添加书签");
            add.setOnClickListener(v -> {
                readerView.getPDFDocument().addBookmark(new CPDFBookmark(pageIndex, "第" + (pageIndex + 1) + "页", ""));
                PDFEditUtils.bookMarkChanged();
                load(tab);
            });
            root.addView(add);
        }
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            readerView.setDisplayPageIndex(pages.get(position));
            dismiss();
        });
        root.addView(list);
        load(tab);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onViewCreated();
        }
    }

    private void load(CPDFBotaFragmentTabs tab) {
        titles.clear();
        pages.clear();
        CPDFDocument document = readerView.getPDFDocument();
        if (document != null && tab.getType() == CPDFBotaFragmentTabs.BOOKMARKS) {
            for (CPDFBookmark bookmark : document.getBookmarks()) {
                titles.add(bookmark.getTitle());
                pages.add(bookmark.getPageIndex());
            }
        } else if (document != null && tab.getType() == CPDFBotaFragmentTabs.OUTLINE) {
            for (COutlineData outline : COutlineDatas.getOutlineList(readerView, 10)) {
                titles.add(outline.getTitle());
                pages.add(outline.getPageIndex());
            }
        } else if (document != null) {
            for (String annotation : document.getAnnotations()) {
                Matcher page = PAGE.matcher(annotation);
                titles.add(annotation.replaceAll("<[^>]*>", "").trim());
                pages.add(page.find() ? Integer.parseInt(page.group(1)) : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
