/*
 * Requests one page of card reports and wraps the returned item list in a new CardReportBean for
 * the caller.
 */
package com.pelrolio.minecomponent.model;

import com.pelrolio.app.base.BaseModel;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.RxUtils;
import com.pelrolio.minecomponent.entity.CardReportBean;
import com.pelrolio.minecomponent.service.MineApiService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsReportModel extends BaseModel {

    /**
     * All four arguments travel as URL query parameters through the service's QueryMap, so a null
     * planId or type makes Retrofit throw instead of leaving the key out.
     */
    public Observable<CardReportBean> getReportList(String planId, String type, int pageNum, int pageSize) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("planId", planId);
        hashMap.put("type", type);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        return HttpClient.getIns().create(MineApiService.class)
                .getReportList(hashMap)
                .compose(RxUtils.baseRes2ObjTransformer())
                .map((Function<List<CardReportBean.CardItemDTO>, CardReportBean>) data -> {
                    CardReportBean bean = new CardReportBean();
                    bean.setReports(data);
                    return bean;
                });
    }
}
