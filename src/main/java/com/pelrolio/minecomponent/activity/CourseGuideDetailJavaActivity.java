package com.pelrolio.minecomponent.activity;

import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 学习包带学营班级
 */
@RouteNode(path = "/CourseGuideDetailJavaActivity",desc= "学习包带学营班级")
public class CourseGuideDetailJavaActivity extends CourseGuideDetailActivity {

}
