package com.pelrolio.minecomponent.activity;

import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 自学习班级详情
 */
@RouteNode(path = "/CourseDetailSelfActivity",desc= "自学习班级详情")
public class CourseDetailSelfJavaActivity extends CourseDetailSelfActivity {

}
