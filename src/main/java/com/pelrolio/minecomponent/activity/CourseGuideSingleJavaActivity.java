/*
 * Registers the class-guide screen under a router path, inheriting its behaviour unchanged.
 */
package com.pelrolio.minecomponent.activity;

import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/CourseGuideSingleJavaActivity", desc = "单科带学营班级")
public class CourseGuideSingleJavaActivity extends CourseGuideSingleActivity {
}
