package com.pelrolio.downloadcomponent.serviceimpl;

import android.content.BroadcastReceiver;

import com.pelrolio.downloadcomponent.broadcast.DownloadBroadcastReceiver;
import com.luojilab.componentservice.readerbook.ReadDownloadBroadcastService;

/**
 * Exposes the download broadcast receiver to other components. Each call returns a new receiver.
 */
public class ReadDownloadBroadcastServiceImpl implements ReadDownloadBroadcastService {
    @Override
    public BroadcastReceiver getReadDownloadBroadcastReceiver() {
        return new DownloadBroadcastReceiver();
    }
}
