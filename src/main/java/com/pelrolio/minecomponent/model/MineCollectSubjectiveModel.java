package com.pelrolio.minecomponent.model;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseModel;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.minecomponent.entity.ObjectCollectEntity;

import java.util.ArrayList;

/**
 * Fetches the error book's objective questions, by law, for MineCollectSubjectiveViewModel.
 */
public class MineCollectSubjectiveModel extends BaseModel {

    /**
     * collectType is the book ("2" the error book), xb "1" for the top-student mode's questions
     * and "0" for the normal mode's.
     */
    public void getObjectList(String type, String collectType, String xb) {
        HttpClient client = new HttpClient.Builder()
                .url("api/center/khlx/qt/laws")
                .params("data", "{\"type\":\"" + collectType + "\",\"xb\":\"" + xb + "\"}")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ObjectCollectEntity>>>() {
                }.getType())
                .build();
        httpOfJsonObject(type, client);
    }
}
