/*
 * Single-method contract; an implementation returns a Fragment through getStoreHomeFragment.
 */
package com.luojilab.componentservice.readerbook;

import androidx.fragment.app.Fragment;

/**
 * 功能:readercomponent服务
 */

public interface ReadStoreHomeService {

    Fragment getStoreHomeFragment();

}
