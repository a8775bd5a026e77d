package com.pelrolio.minecomponent.cc_live;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.minecomponent.R;

/**
 * Would host the CC replay after a successful replay login; extra "liveId" names the session.
 * The live-class SDK is not part of this build and no login succeeds, so this is a plain screen
 * showing that id.
 */
public class ReplayPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_cc_play);
        TextView title = findViewById(R.id.mine_cc_play_title);
        title.setText(getIntent().getStringExtra("liveId"));
    }
}
