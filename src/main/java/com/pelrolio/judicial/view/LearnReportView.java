/*
 * A view callback through which the learning report screen receives its loaded report in getData.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnReportEntity;

/**
 * 学习报告
 */
public interface LearnReportView extends BaseView {
    void getData(LearnReportEntity data);
}
