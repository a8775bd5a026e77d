package com.pelrolio.communitycomponent.base;

/**
 * Extra keys shared by the question (tk) screens of this component.
 */
public class TkConstants {

    /** The title a list screen shows. */
    public static final String TITLE = "title";
    /** The practice types ("ZNDK", "ZNZJ", comma separated) whose records a history list shows. */
    public static final String HISTORY_TYPE = "history_type";
}
