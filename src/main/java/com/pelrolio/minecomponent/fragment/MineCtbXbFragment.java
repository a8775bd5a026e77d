package com.pelrolio.minecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.pelrolio.minecomponent.viewmodel.MineCollectSubjectiveViewModel;

/**
 * The error book's top-student page (学霸模式): the wrong objective questions of that mode, by
 * law, kept apart from the normal page's in a view model of its own.
 */
public class MineCtbXbFragment extends MineCollectObjectFragment {

    public static MineCtbXbFragment getInstance(boolean hasPer, boolean isFree) {
        MineCtbXbFragment fragment = new MineCtbXbFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putBoolean("hasPer", hasPer);
        bundle.putBoolean("is_free", isFree);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MineCollectSubjectiveViewModel createModel() {
        MineCollectSubjectiveViewModel model = ViewModelProviders.of(this).get(MineCollectSubjectiveViewModel.class);
        model.injectLifecycleProvider(this);
        return model;
    }

    /** Started from this page, which the activity does not hand results to. */
    @Override
    protected void startQuestions(Intent intent) {
        startActivityForResult(intent, REQUEST_QUESTIONS);
    }

    @Override
    protected boolean isXb() {
        return true;
    }
}
