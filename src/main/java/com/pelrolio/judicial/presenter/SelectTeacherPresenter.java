/*
 * Declares one tagged data request for the teacher-selection screen.
 */
package com.pelrolio.judicial.presenter;

public interface SelectTeacherPresenter {
    void getData(String requestTag);
}
