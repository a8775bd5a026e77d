/*
 * Contract for loading data for the teacher selection screen.
 */
package com.pelrolio.judicial.interactor;

public interface SelectTeacherInteractor {
    void getData(String tag);
}
