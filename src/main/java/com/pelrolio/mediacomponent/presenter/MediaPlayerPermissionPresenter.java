/*
 * Contract for loading play permission for a media id under a request tag.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 视频播放权限接口
 */

public interface MediaPlayerPermissionPresenter  {
    void loadPermission(String tag, String mediaId);
}
