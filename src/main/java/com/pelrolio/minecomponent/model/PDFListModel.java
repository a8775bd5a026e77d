/*
 * Builds form-encoded requests for the paged e-book list and for adding an e-book view record, and
 * returns the service Observables without reshaping them.
 */
package com.pelrolio.minecomponent.model;

import com.pelrolio.app.base.BaseModel;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.ParamsUtils;
import com.pelrolio.minecomponent.entity.EBookEntity;
import com.pelrolio.minecomponent.service.MineApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PDFListModel extends BaseModel {
    
    public Observable<BaseResultEntity<EBookEntity>> getDataList(String type,int pageNum,int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The server reads the type argument under the key courseType, not type.
        map.put("courseType", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return HttpClient.getIns()
                .create(MineApiService.class)
                .getPDFList(ParamsUtils.getFormBodyParam(map));
    }


    public Observable<BaseResultEntity<String>> recordLog(String bookId) {
        Map<String, Object> map = new HashMap<>();
        // The request's single form field is named ebookId, and the String payload that comes back
        // is handed on as is.
        map.put("ebookId", bookId);
        return HttpClient.getIns()
                .create(MineApiService.class)
                .recordLog(ParamsUtils.getFormBodyParam(map));
    }
}
