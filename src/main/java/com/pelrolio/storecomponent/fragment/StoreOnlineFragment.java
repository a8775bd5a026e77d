package com.pelrolio.storecomponent.fragment;

import android.os.Bundle;

/**
 * One category of the online classes: the store's list of that category's products, named by the
 * "online_type" argument.
 */
public class StoreOnlineFragment extends StoreListFragment {

    @Override
    public void setArguments(Bundle args) {
        args.putString(TYPE, args.getString("online_type"));
        super.setArguments(args);
    }
}
