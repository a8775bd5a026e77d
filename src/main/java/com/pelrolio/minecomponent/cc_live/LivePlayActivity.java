package com.pelrolio.minecomponent.cc_live;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.minecomponent.R;

/**
 * Would host the CC live room after a successful live login. The live-class SDK is not part of
 * this build and no login succeeds, so this is a plain screen.
 */
public class LivePlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_cc_play);
    }
}
