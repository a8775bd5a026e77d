/*
 * Contract for loading a media detail record by request tag and media id.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * Media-detail 业务接口
 */

public interface MediaDetailPresenter  {
    void getMediaData(String tag, String mediaId);
}
