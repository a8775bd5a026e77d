package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnTimetableCalendarEntity;
import com.pelrolio.judicial.entity.LearnTimetableEntity;

/**
 * 课表: the month's lesson days and one day's lessons.
 */
public interface LearnTimetableView extends BaseView {
    void getCalendarData(LearnTimetableCalendarEntity data);

    void getTimetableData(LearnTimetableEntity data);
}
