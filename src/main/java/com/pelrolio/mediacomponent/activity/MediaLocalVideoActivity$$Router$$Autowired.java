/*
 * Copies the activity's launch extras into its fields when inject is called with that activity.
 * The four string fields are read as they are, and the boolean and int fields use their current
 * values as defaults.
 */
package com.pelrolio.mediacomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MediaLocalVideoActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    MediaLocalVideoActivity substitute = (MediaLocalVideoActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.videoId = substitute.getIntent().getStringExtra("videoId");
    substitute.placeholder = substitute.getIntent().getStringExtra("placeholder");
    // Passing the field as the default keeps its initial value, false here or 0 for
    // completeLength, when the extra is missing.
    substitute.isOnLine = substitute.getIntent().getBooleanExtra("isOnLine", substitute.isOnLine);
    substitute.completeLength = substitute.getIntent().getIntExtra("completeLength", substitute.completeLength);
  }
}
