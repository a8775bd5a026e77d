/*
 * Loads a self-study report in two parts, a law summary and a chapter list, and publishes each to
 * its own LiveData for the screen to observe. Both loaders subscribe on their own and post any
 * error to the inherited errorMsg_ as a ModelErrorEntity built from the exception message. The
 * chapter list goes through resetData before it is posted, which sets display flags on it.
 * initColors maps chart entries to colors by their grade label.
 */
package com.pelrolio.minecomponent.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelrolio.app.base.BaseViewModel;
import com.pelrolio.app.base.ModelErrorEntity;
import com.pelrolio.app.utils.RxUtils;
import com.pelrolio.minecomponent.entity.ReportLawEntity;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.pelrolio.minecomponent.model.MineLearnReportSelfModel;

import java.util.List;

public class MineLearnReportSelfViewModule extends BaseViewModel<MineLearnReportSelfModel> {

    public MutableLiveData<ReportLawEntity> reportLawLivedata = new MutableLiveData<>();
    public MutableLiveData<ReportListEntity> reportListLivedata = new MutableLiveData<>();

    public MineLearnReportSelfViewModule(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MineLearnReportSelfModel getModel() {
        return new MineLearnReportSelfModel();
    }

    @SuppressLint("CheckResult")
    public void getReportLawData(String planId,String type, String onlineId) {
        // postValue is used so that the result can be delivered from whatever thread the
        // subscriber runs on; the view reads it from reportLawLivedata.
        model.getReportLawData(planId,type,onlineId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformerCombine(getLifecycleProvider()))
                .subscribe(entity -> reportLawLivedata.postValue(entity),
                        e -> errorMsg_.postValue(new ModelErrorEntity(e.getMessage())));
    }

    @SuppressLint("CheckResult")
    public void getReportListData(String planId,String lawId, String type,String onlineId) {
        // Unlike the law data, the list entity is changed by resetData before it is posted, so
        // observers see the first and last flags already set.
        model.getReportListData(planId,lawId,type,onlineId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformerCombine(getLifecycleProvider()))
                .subscribe(entity -> reportListLivedata.postValue(resetData(entity)),
                        e -> errorMsg_.postValue(new ModelErrorEntity(e.getMessage())));
    }

    /**
     * 标记每章的第一节和每节的最后一个知识点
     */
    public ReportListEntity resetData(ReportListEntity entity){
        // Example: a chapter with sections [s1, s2], where s1 holds points [p1, p2] and s2 holds
        // none, ends with s1.first = true and p2.last = true; only the first section of each
        // chapter is flagged, but the last point of every section is.
        List<ReportListEntity.ChapterEntity> points = entity.getPoints();
        if(!ObjectUtils.isEmpty(points)){
            for(ReportListEntity.ChapterEntity chapterEntity : points){
                List<ReportListEntity.SectionEntity> children = chapterEntity.getChildren();
                if(!ObjectUtils.isEmpty(children)){
                    // Flags are only ever set to true and never cleared, so running this twice on
                    // the same entity gives the same result.
                    ReportListEntity.SectionEntity sectionEntity = children.get(0);
                    sectionEntity.setFirst(true);
                    for(ReportListEntity.SectionEntity sectionEntity1 : children){
                        List<ReportListEntity.KnowledgeDTO> children1 = sectionEntity1.getChildren();
                        if(!ObjectUtils.isEmpty(children1)){
                            children1.get(children1.size() - 1).setLast(true);
                        }
                    }
                }
            }
        }
        return entity;
    }

    public int[] initColors(List<ReportListEntity.ReportChartEntity> list) {
        // Colors are produced one per entry in list order, so the array lines up index by index
        // with the chart entries; an empty list gives an empty array, and a null list throws.
        int[] colors = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            colors[i] = getColor(list.get(i).getName());
        }
        return colors;
    }

    /**
     * The name is compared exactly against the three grade labels; any other name, including null,
     * gets the fallback color.
     */
    private int getColor(String color) {
        if("优".equals(color)) {
            return Color.parseColor("#7BD68C");
        }else if("良".equals(color)) {
            return Color.parseColor("#FF9733");
        }else if("差".equals(color)) {
            return Color.parseColor("#F36969");
        }
        return Color.parseColor("#E8EBEC");
    }

    @Override
    protected void success(String type, Object object) {

    }

    @Override
    protected Boolean failed(String type, String status, String message) {
        return null;
    }
}
