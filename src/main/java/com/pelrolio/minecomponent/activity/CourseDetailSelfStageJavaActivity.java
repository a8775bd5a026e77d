package com.pelrolio.minecomponent.activity;

import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 自学习无阶段班级详情
 */
@RouteNode(path = "/CourseDetailSelfStageActivity",desc= "自学习无阶段班级")
public class CourseDetailSelfStageJavaActivity extends CourseDetailSelfStageActivity {
}
