/*
 * Copies the route parameters lawId, playUrl and playType from the target HdfsPlayerActivity's
 * launching intent into its fields when inject is called. If the playType extra is missing, the
 * field keeps its current value.
 */
package com.pelrolio.mediacomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class HdfsPlayerActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public  void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    HdfsPlayerActivity substitute = (HdfsPlayerActivity)target;
    substitute.lawId = substitute.getIntent().getStringExtra("lawId");
    substitute.playUrl = substitute.getIntent().getStringExtra("playUrl");
    substitute.playType = substitute.getIntent().getIntExtra("playType", substitute.playType);
  }
}
