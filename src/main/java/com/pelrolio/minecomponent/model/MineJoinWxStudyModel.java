/*
 * Builds a request with no parameters and hands it to BaseModel's httpOfJsonObject, with the
 * answer parsed as a BaseResultEntity holding a MineWxMsgEntity.
 */
package com.pelrolio.minecomponent.model;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseModel;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.minecomponent.entity.MineWxMsgEntity;

/**
 * Fetches the study group's WeChat contact for MineJoinWxStudyViewModel.
 */
public class MineJoinWxStudyModel extends BaseModel {

    /**
     * type goes only to httpOfJsonObject; the request itself carries nothing from it.
     */
    public void getWx(String type) {
        HttpClient client = new HttpClient.Builder()
                .url("api/center/myWxStudy/anon/get")
                .bodyType(3, new TypeToken<BaseResultEntity<MineWxMsgEntity>>() {
                }.getType())
                .build();
        httpOfJsonObject(type, client);
    }
}
