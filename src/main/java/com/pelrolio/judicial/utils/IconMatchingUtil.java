/*
 * Maps a home entry id to its list icon resource.
 */
package com.pelrolio.judicial.utils;

import com.pelrolio.judicial.R;

/**
 * The icon of a home function entry, chosen by the entry's id.
 */
public class IconMatchingUtil {

    /**
     * Ids 1 to 6 each have their own icon; any other id, zero and negatives included, gets the
     * default one.
     */
    public static int getListIcon(int id) {
        switch (id) {
            case 1:
                return R.mipmap.home_list_media;
            case 2:
                return R.mipmap.home_list_prepare;
            case 3:
                return R.mipmap.home_list_store;
            case 4:
                return R.mipmap.home_list_tutoring;
            case 5:
                return R.mipmap.home_list_free;
            case 6:
                return R.mipmap.home_list_information;
            default:
                return R.mipmap.home_list_default;
        }
    }
}
