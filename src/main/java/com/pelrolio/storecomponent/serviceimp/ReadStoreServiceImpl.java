/*
 * Implements the home-page service interface by returning a new StoreHomeFragment on each call, so
 * callers never share a fragment instance.
 */
package com.pelrolio.storecomponent.serviceimp;

import androidx.fragment.app.Fragment;

import com.pelrolio.storecomponent.fragment.StoreHomeFragment;
import com.luojilab.componentservice.readerbook.ReadStoreHomeService;

public class ReadStoreServiceImpl implements ReadStoreHomeService {


    @Override
    public Fragment getStoreHomeFragment() {
        return new StoreHomeFragment();
    }
}
