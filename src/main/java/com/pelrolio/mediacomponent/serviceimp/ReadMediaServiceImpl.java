/*
 * Meets the ReadMediaHomeService contract by returning a new MediaHomeFragment on each call, so
 * callers never share an instance.
 */
package com.pelrolio.mediacomponent.serviceimp;

import androidx.fragment.app.Fragment;

import com.pelrolio.mediacomponent.fragment.MediaHomeFragment;
import com.luojilab.componentservice.readerbook.ReadMediaHomeService;

public class ReadMediaServiceImpl implements ReadMediaHomeService {
    @Override
    public Fragment getMediaHomeFragment() {
        return new MediaHomeFragment();
    }
}
