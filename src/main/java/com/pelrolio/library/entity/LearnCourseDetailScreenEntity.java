package com.pelrolio.library.entity;

import java.io.Serializable;

/**
 * The filter options of the course detail screen, as the backend answers the screen request.
 * The screen reads none of its fields yet.
 */
public class LearnCourseDetailScreenEntity implements Serializable {
}
