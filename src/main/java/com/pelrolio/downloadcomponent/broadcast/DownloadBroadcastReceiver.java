/*
 * Handles broadcasts carrying the judicial download action and forwards their extras to
 * Down.downMusic. A single item arrives as six string extras, and a batch as six string arrays
 * under plural keys. Other actions and a null intent are ignored.
 */
package com.pelrolio.downloadcomponent.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrolio.downloadcomponent.down.Down;

/**
 *@interface 下载广播接收者
 */

public class DownloadBroadcastReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null){
            String action = intent.getAction();
            if ("com.pelrolio.judicial.download".equals(action)){
                // A missing flag means single-item mode.
                boolean isSingle = intent.getBooleanExtra("is_single", true);
                if (isSingle){
                    String id =intent.getStringExtra("id");
                    String name = intent.getStringExtra("name");
                    String artist = intent.getStringExtra("artist");
                    String url = intent.getStringExtra("url");
                    String phases_name = intent.getStringExtra("phases_name");
                    String type_status = intent.getStringExtra("type_status");

                    Down.downMusic(context,id,name,artist,url,phases_name,type_status);
                }else {


                    // The arrays are passed on as read, so any of them is null when its key is
                    // absent from the intent.
                    String[] id = intent.getStringArrayExtra("ids");
                    String[] name = intent.getStringArrayExtra("names");
                    String[] artist = intent.getStringArrayExtra("artists");
                    String[] url = intent.getStringArrayExtra("urls");
                    String[] phases_name = intent.getStringArrayExtra("phases_names");
                    String[] type_status = intent.getStringArrayExtra("types_status");
                    Down.downMusic(context,id,name,artist,url,phases_name,type_status);
                }
            }
        }

    }
}
