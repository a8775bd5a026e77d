package com.pelrolio.minecomponent.fragment;

import androidx.fragment.app.Fragment;

/**
 * The error book's small-test page (小测). MineCtbActivity keeps a field of it, but its pager
 * shows only the normal and top-student pages, so nothing creates it.
 */
public class SmallTestFragment extends Fragment {
}
