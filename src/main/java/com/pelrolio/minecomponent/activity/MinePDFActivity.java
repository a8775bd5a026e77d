/*
 * Opens the file at the given path read-only with PdfRenderer and lists its pages in a ListView.
 * The adapter renders a page to a bitmap each time a row is asked for. The renderer is the shared
 * state: the adapter reads its page count and opens pages from it, and onDestroy closes it. If
 * opening fails, the descriptor is closed, a toast is shown and the screen finishes before any
 * adapter is set.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the downloaded PDF named by the "path" extra, its pages one under the other at the
 * screen's width. A file that cannot be opened closes the screen with a toast.
 */
public class MinePDFActivity extends BaseActivity {
    private String path;
    /**
     * Set only when the file opened and left null otherwise, which onDestroy checks.
     */
    private PdfRenderer renderer;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "path" leaves this null, and new File(null) then throws a NullPointerException
        // in initViewsAndEvents.
        path = extras.getString("path");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_pdf;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.mine_pdf_frame);
    }

    @Override
    protected void initViewsAndEvents() {
        File file = new File(path);
        textViewTitle.setText(file.getName());
        ParcelFileDescriptor descriptor = null;
        try {
            // On success the descriptor stays open, because the renderer reads the file through
            // it.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            // The descriptor is non-null here only when open succeeded and the PdfRenderer
            // constructor threw, so only then is there something to close.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            showToast(getString(R.string.mine_pdf_error));
            finish();
            // Returning here keeps the adapter from being set while renderer is null.
            return;
        }
        ListView pages = (ListView) findViewById(R.id.mine_pdf_pages);
        pages.setAdapter(new PageAdapter());
    }

    @Override
    protected void onDestroy() {
        if (renderer != null) {
            // The null check covers the path where opening failed.
            renderer.close();
        }
        super.onDestroy();
    }

    /**
     * Renders each page when it is shown.
     */
    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return renderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, but a fresh bitmap is still made on every call.
            ImageView imageView = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
            // Before layout the parent may report a width of 0, so the screen width is used
            // instead.
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            PdfRenderer.Page page = renderer.openPage(position);
            // The height keeps the page's aspect ratio at this width. A 612 by 792 page drawn 1080
            // pixels wide gets 1080*792/612 = 1397 pixels, since integer division drops the
            // fraction.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // A page may leave areas unpainted, so the bitmap is filled white first instead of
            // staying transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next row renders.
            page.close();
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
