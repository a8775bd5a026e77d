/*
 * Copies the route's intent extras into the matching fields of the MediaLocalVoiceActivity passed
 * as target. The five string extras overwrite their fields outright, so they become null when
 * absent.
 */
package com.pelrolio.mediacomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MediaLocalVoiceActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;
  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    MediaLocalVoiceActivity substitute = (MediaLocalVoiceActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.voiceId = substitute.getIntent().getStringExtra("voiceId");
    substitute.placeholder = substitute.getIntent().getStringExtra("placeholder");
    // The boolean and int extras pass the field's current value as the default, so isOnLine stays
    // false and completeLength stays 0 unless the intent carries them.
    substitute.isOnLine = substitute.getIntent().getBooleanExtra("isOnLine", substitute.isOnLine);
    substitute.completeLength = substitute.getIntent().getIntExtra("completeLength", substitute.completeLength);
  }
}
