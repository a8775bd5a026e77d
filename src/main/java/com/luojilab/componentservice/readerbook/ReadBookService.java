/*
 * One-method contract: an implementation hands back a Fragment from getReadBookFragment.
 */
package com.luojilab.componentservice.readerbook;

import androidx.fragment.app.Fragment;

public interface ReadBookService {

    Fragment getReadBookFragment();
}
