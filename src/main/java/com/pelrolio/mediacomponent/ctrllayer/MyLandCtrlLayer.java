package com.pelrolio.mediacomponent.ctrllayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jcodeing.kmedia.video.ControlLayerView;
import com.pelrolio.mediacomponent.R;

/**
 * The player's landscape control layer (k_ctrl_layer_land in hd_player_view): the kmedia layer
 * with the video's name in its top part.
 */
public class MyLandCtrlLayer extends ControlLayerView {

    public MyLandCtrlLayer(Context context) {
        super(context);
    }

    public MyLandCtrlLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the name in the layer's title (part_top_tv). */
    public void setVideoName(String name) {
        TextView title = (TextView) findViewById(R.id.part_top_tv);
        if (title != null) {
            title.setText(name);
        }
    }
}
