package com.pelrolio.downloadcomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.eventbus.EventCenter;

import java.io.File;
import java.util.Arrays;

/**
 * The finished downloads: the files in a folder, by name, read again each time the page is seen.
 */
public class DownloadedFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;
    private View empty;

    /**
     * @param withSubfolders whether the files of the folder's subfolders are listed too
     * @param suffix         the ending of the names listed, or null for every file
     */
    public static DownloadedFragment newInstance(String folderPath, boolean withSubfolders, String suffix) {
        DownloadedFragment fragment = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putString("folder_path", folderPath);
        args.putBoolean("with_subfolders", withSubfolders);
        args.putString("suffix", suffix);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.download_list)).setAdapter(adapter);
        empty = view.findViewById(R.id.download_empty);
    }

    @Override
    protected void onFirstUserVisible() {
        show();
    }

    @Override
    protected void onUserVisible() {
        show();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    private void show() {
        adapter.clear();
        add(new File(getArguments().getString("folder_path")));
        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void add(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            // Nothing downloaded yet: the folder is made by the first download.
            return;
        }
        Arrays.sort(files);
        String suffix = getArguments().getString("suffix");
        for (File file : files) {
            if (file.isDirectory()) {
                if (getArguments().getBoolean("with_subfolders")) {
                    add(file);
                }
            } else if (suffix == null || file.getName().endsWith(suffix)) {
                adapter.add(file.getName());
            }
        }
    }
}
