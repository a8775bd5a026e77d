package com.pelrolio.downloadcomponent.down;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.pelrolio.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the downloads that the download broadcast hands over. Each item is saved as
 * "name.type" (type is "mp3" or "mp4") in the folder that the finished-downloads page lists,
 * with its name, artist and phase kept on the task; event 454 tells the downloading page.
 */
public class Down {

    public static void downMusic(Context context, String id, String name, String artist, String url,
                                 String phasesName, String typeStatus) {
        OkDownload.request(id, OkGo.get(url))
                .folder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pelrolio")
                .fileName(name + "." + typeStatus)
                .extra1(name)
                .extra2(artist)
                .extra3(phasesName)
                .save()
                .start();
        EventBus.getDefault().post(new EventCenter(454));
    }

    /** The batch form: the arrays run in parallel, one item an index. */
    public static void downMusic(Context context, String[] ids, String[] names, String[] artists, String[] urls,
                                 String[] phasesNames, String[] typeStatus) {
        for (int i = 0; i < ids.length; i++) {
            downMusic(context, ids[i], names[i], artists[i], urls[i], phasesNames[i], typeStatus[i]);
        }
    }
}
