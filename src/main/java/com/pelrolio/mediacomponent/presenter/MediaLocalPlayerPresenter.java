/*
 * Contract that loads playback data for a media id from a supplied list of download extra
 * entities.
 */
package com.pelrolio.mediacomponent.presenter;

import com.pelrolio.app.entity.download.DBDownloadExtraEntity;

import java.util.ArrayList;

/**
 * media-local-player
 */

public interface MediaLocalPlayerPresenter {
    void getMediaData(String mediaId, ArrayList<DBDownloadExtraEntity> downloadList);
}
