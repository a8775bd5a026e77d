package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * An answer of MineApiService; its fields come with the screens that read them, which are still
 * out of the build.
 */
public class CourseDetailSelfLawBean implements Serializable {
}
