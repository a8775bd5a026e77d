package com.pelrolio.downloadcomponent.provider;

import android.content.Context;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.pelrolio.downloadcomponent.down.DownloadDBEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * The finished downloads that the download broadcast started (see Down), read from the download
 * records: name in extra1, artist in extra2, phase in extra3, saved as "name.type".
 */
public class DownFileStore {

    private static DownFileStore instance;

    public static synchronized DownFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownFileStore();
        }
        return instance;
    }

    public ArrayList<String> getDownLoadedMp3PhasesListAll() {
        return phases("mp3");
    }

    public ArrayList<String> getDownLoadedMp4PhasesListAll() {
        return phases("mp4");
    }

    public ArrayList<DownloadDBEntity> getDownLoadedMp3FromPhasesListAll(String phasesName) {
        return finished("mp3", phasesName);
    }

    public ArrayList<DownloadDBEntity> getDownLoadedMp4FromPhasesListAll(String phasesName) {
        return finished("mp4", phasesName);
    }

    /** Drops the record of the download with this id and type; the file stays. */
    public void deleteTask(String downloadId, String typeStatus) {
        for (DownloadDBEntity entity : finished(typeStatus, null)) {
            if (entity.getDownloadId().equals(downloadId)) {
                DownloadTask task = OkDownload.getInstance().getTask(downloadId);
                if (task != null) {
                    task.remove();
                } else {
                    DownloadManager.getInstance().delete(downloadId);
                }
            }
        }
    }

    /** The phases of the finished downloads of this type, each once, in the order first seen. */
    private ArrayList<String> phases(String type) {
        ArrayList<String> phases = new ArrayList<>();
        for (DownloadDBEntity entity : finished(type, null)) {
            if (!phases.contains(entity.getPhasesName())) {
                phases.add(entity.getPhasesName());
            }
        }
        return phases;
    }

    /** The finished downloads of this type, of the given phase or of any when phasesName is null. */
    private ArrayList<DownloadDBEntity> finished(String type, String phasesName) {
        ArrayList<DownloadDBEntity> list = new ArrayList<>();
        for (Progress progress : DownloadManager.getInstance().getFinished()) {
            if (!(progress.extra1 instanceof String) || !(progress.extra3 instanceof String)
                    || progress.fileName == null || !progress.fileName.endsWith("." + type)
                    || (phasesName != null && !phasesName.equals(progress.extra3))) {
                continue;
            }
            DownloadDBEntity entity = new DownloadDBEntity();
            entity.setDownloadId(progress.tag);
            entity.setFileName((String) progress.extra1);
            entity.setArtist((String) progress.extra2);
            entity.setPhasesName((String) progress.extra3);
            entity.setSaveDirPath(progress.folder + File.separator);
            entity.setTypeStatus(type);
            list.add(entity);
        }
        return list;
    }
}
