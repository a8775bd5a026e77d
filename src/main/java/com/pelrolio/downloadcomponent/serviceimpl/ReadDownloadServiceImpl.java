package com.pelrolio.downloadcomponent.serviceimpl;

import androidx.fragment.app.Fragment;

import com.pelrolio.downloadcomponent.DownControllerFragment;
import com.luojilab.componentservice.readerbook.ReadDownloadService;

/**
 * Exposes the download screen to other components. Each call returns a new fragment.
 */
public class ReadDownloadServiceImpl implements ReadDownloadService {
    @Override
    public Fragment getReadDownloadFragment() {
        return new DownControllerFragment();
    }
}
