/*
 * Passes requests for report data straight to MineApiService, one for the report law list and one
 * for a per-chapter report list, and returns the service Observables unchanged.
 */
package com.pelrolio.minecomponent.model;

import com.pelrolio.app.base.BaseModel;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.minecomponent.entity.ReportLawEntity;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.pelrolio.minecomponent.service.MineApiService;

import io.reactivex.Observable;

public class MineLearnReportSelfModel extends BaseModel {
    
    public Observable<BaseResultEntity<ReportLawEntity>> getReportLawData(String planUserId,String type,String id) {
        return HttpClient.getIns()
                .create(MineApiService.class)
                .getReportLawData(planUserId,type,id);
    }

    /**
     * chapterId fills the lawId path segment and id becomes the onlineId query parameter, which
     * Retrofit leaves out when it is null.
     */
    public Observable<BaseResultEntity<ReportListEntity>> getReportListData(String planUserId, String chapterId, String type, String id) {
        return HttpClient.getIns()
                .create(MineApiService.class)
                .getReportListData(planUserId,chapterId,type,id);
    }
}
