package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.app.view.BaseView;

import java.util.List;

/**
 * View for one category's experience list: a first page (refresh) or a further page (load more).
 */
public interface ExperiencesView extends BaseView {
    void getRefreshExperiences(List<ExperienceEntity> experienceEntities);

    void getLoadMoreExperiences(List<ExperienceEntity> experienceEntities);
}
