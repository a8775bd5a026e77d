package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * A stage of a course plan, with its laws (LawBean); its fields come with the course plan
 * screens that read them, which are still out of the build.
 */
public class CoursePlanBean implements Serializable {

    public static class LawBean implements Serializable {
    }
}
