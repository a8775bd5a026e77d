/*
 * Injects router arguments into a MediaTeacherIntroduceActivity: inject casts the target and sets
 * its teacherEntity field from the Parcelable intent extra "teacherEntity", which is null when the
 * extra is absent.
 */
package com.pelrolio.mediacomponent.activity;

import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MediaTeacherIntroduceActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    MediaTeacherIntroduceActivity substitute = (MediaTeacherIntroduceActivity)target;
    substitute.teacherEntity = (ChangeTeacherEntity) substitute.getIntent().getParcelableExtra("teacherEntity");
  }
}
