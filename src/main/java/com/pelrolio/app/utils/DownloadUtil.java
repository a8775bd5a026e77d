/*
 * Queues course media downloads with OkDownload, keyed by URL so each URL is queued once. Each
 * download method checks its required fields. If no task exists, it creates one named by the URL's
 * MD5 plus the media type, attaches course metadata as an extra, saves and starts it. If a task
 * already exists, it only toasts its state. initMediaDownload restores saved tasks and sets the
 * default folder, which both downloadMedia variants use because they set no folder themselves.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrolio.app.entity.download.DBDownloadExtraEntity;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

public class DownloadUtil {

    public static void downloadMedia(Context mContext, String url, int classType, String mediaType, String year, String phaseName, String lawName,
                                     String teacherName, String fileName, String mediaId, String classId, String teacherIcon, String classImage, boolean isToastInfo) {
        String value = url + " " + classType + " " + mediaType + " " + year + " " + phaseName + " " + lawName + " " + teacherName + " " + fileName + " " + mediaId + " " + classId + " " + teacherIcon;
        // teacherIcon and classImage are not checked and may be empty. Any other empty field shows
        // a parameter error toast and nothing is queued.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaType) || TextUtils.isEmpty(year) || TextUtils.isEmpty(phaseName) ||
                TextUtils.isEmpty(lawName) || TextUtils.isEmpty(teacherName) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(classId)) {
            ToastUtils.showShortToast(mContext, "下载参数错误");
            return;
        }
        // The URL is the task tag, so a second call with the same URL never creates another task,
        // even if the other fields differ.
        if (!OkDownload.getInstance().hasTask(url)) {
            DBDownloadExtraEntity entity = new DBDownloadExtraEntity();
            entity.setCourseType(classType);
            entity.setMediaType(mediaType);
            entity.setYear(year);
            entity.setPhaseName(phaseName);
            entity.setLawName(lawName);
            entity.setTeacherName(teacherName);
            entity.setFileName(fileName);
            entity.setId(mediaId);
            entity.setClassId(classId);
            entity.setTeacherIcon(teacherIcon);
            entity.setClassImage(classImage);
            // The file name is the URL's hash with the media type as extension, so mediaType "mp3"
            // gives <hash>.mp3 and the saved name never contains the URL.
            OkDownload.request(url, OkGo.get(url))
                    .fileName(md5Util.MD5(url) + "." + mediaType)
                    .extra2(entity)
                    .save()
                    .start();
            if (isToastInfo) {
                ToastUtils.showShortToast(mContext, "已添加到下载列表");
            }
        } else {
            // A finished task gives the already-downloaded toast and any other status gives the
            // already-in-list toast. If getTask returns null, no toast appears.
            if (isToastInfo) {
                DownloadTask task = OkDownload.getInstance().getTask(url);
                if (task != null) {
                    if (task.progress.status == Progress.FINISH) {
                        ToastUtils.showShortToast(mContext, "该课件已下载");
                    } else {
                        ToastUtils.showShortToast(mContext, "该课件已在下载列表");
                    }
                }
            }
        }
    }

    /**
     * Parameter order here puts phaseName before year, unlike the other variant. Metadata goes in
     * extra1 as a DataBaseFieldEneity rather than in extra2, so these tasks carry it in a
     * different slot.
     */
    @Deprecated
    public static void downloadMedia(Context mContext, String url, int classType, String mediaType, String phaseName, String year, String lawName, String fileName
            , String mediaId, String teacherIcon, boolean isToastInfo) {
        String value = "url:" + url + " classType:" + classType + " mediaType:" + mediaType + " phaseName:" + phaseName + " year:" + year + " lawName:" + lawName +
                " fileName:" + fileName + " mediaId:" + mediaId + " teacherIcon:" + teacherIcon;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaType) || TextUtils.isEmpty(phaseName) || TextUtils.isEmpty(year) || TextUtils.isEmpty(lawName)
                || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(mediaId)) {
            ToastUtils.showShortToast(mContext, "参数错误，请稍后重试");
            return;
        }
        if (!OkDownload.getInstance().hasTask(url)) {

            OkDownload.request(url, OkGo.get(url))
                    .fileName(md5Util.MD5(url) + "." + mediaType)
                    .extra1(new DataBaseFieldEneity(classType, mediaType, phaseName, year, lawName, fileName, mediaId, teacherIcon))
                    .save()
                    .start();
            if (isToastInfo) {
                ToastUtils.showShortToast(mContext, "已添加到下载列表");
            }
        } else {
            if (isToastInfo) {
                DownloadTask task = OkDownload.getInstance().getTask(url);
                if (task != null) {
                    if (task.progress.status == Progress.FINISH) {
                        ToastUtils.showShortToast(mContext, "该课件已下载");
                    } else {
                        ToastUtils.showShortToast(mContext, "该课件已在下载列表");
                    }
                }
            }
        }
    }

    /*
     * 添加到下载列表
     */
    public static void downloadFeeCourse(Context mContext, String url, int classType, String mediaType, String year, String className, String phaseName, String lawName
            , String fileName, String classLessonId, String teacherIcon, String roomId, boolean isToastInfo) {
        String value = url + " " + classType + " " + mediaType + " " + year + " " + className + " " + phaseName + " " + lawName + " " + fileName + " " + classLessonId + " " + teacherIcon + " " + roomId;
        // Only teacherIcon is optional here. className, classLessonId and roomId are required in
        // place of teacherName, mediaId and classId.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaType) || TextUtils.isEmpty(year) || TextUtils.isEmpty(className) || TextUtils.isEmpty(phaseName) ||
                TextUtils.isEmpty(lawName) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(classLessonId) || TextUtils.isEmpty(roomId)) {
            ToastUtils.showShortToast(mContext, "下载参数错误");
            return;
        }
        if (!OkDownload.getInstance().hasTask(url)) {
            DBDownloadExtraEntity entity = new DBDownloadExtraEntity();
            entity.setCourseType(classType);
            entity.setMediaType(mediaType);
            entity.setYear(year);
            entity.setClassName(className);
            entity.setPhaseName(phaseName);
            entity.setLawName(lawName);
            entity.setFileName(fileName);
            entity.setId(classLessonId);
            entity.setTeacherIcon(teacherIcon);
            entity.setRoomId(roomId);
            // Unlike downloadMedia, this sets the private media folder explicitly instead of
            // taking the default set by initMediaDownload.
            OkDownload.request(url, OkGo.get(url))
                    .fileName(md5Util.MD5(url) + "." + mediaType)
                    .folder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_MEDIA))
                    .extra2(entity)
                    .save()
                    .start();
            if (isToastInfo) {
                ToastUtils.showShortToast(mContext, "已添加到下载列表");
            }
        } else {
            if (isToastInfo) {
                DownloadTask task = OkDownload.getInstance().getTask(url);
                if (task != null) {
                    if (task.progress.status == Progress.FINISH) {
                        ToastUtils.showShortToast(mContext, "该课件已下载");
                    } else {
                        ToastUtils.showShortToast(mContext, "该课件已在下载列表");
                    }
                }
            }
        }
    }

    /**
     * Should run before the download methods. restore reloads every task record from the OkGo
     * download database, so hasTask and getTask see earlier downloads. setFolder gives the folder
     * for requests that don't set one.
     */
    public static void initMediaDownload(Context mContext) {
        OkDownload.restore(DownloadManager.getInstance().getAll());
        OkDownload.getInstance().setFolder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_MEDIA));
    }
}
