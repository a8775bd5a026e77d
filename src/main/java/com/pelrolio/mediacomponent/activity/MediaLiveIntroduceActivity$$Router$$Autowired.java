/*
 * When inject is called with a MediaLiveIntroduceActivity, fills its public liveItemEntity field
 * from the launching intent's parcelable extra named liveItemEntity.
 */
package com.pelrolio.mediacomponent.activity;

import com.pelrolio.app.entity.live.LiveItemEntity;
import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MediaLiveIntroduceActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // The cast fails for any other target type.
    MediaLiveIntroduceActivity substitute = (MediaLiveIntroduceActivity)target;
    substitute.liveItemEntity = (LiveItemEntity) substitute.getIntent().getParcelableExtra("liveItemEntity");

  }
}
