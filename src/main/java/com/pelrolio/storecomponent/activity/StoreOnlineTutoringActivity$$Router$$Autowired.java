/*
 * Copies the "parentId" string extra from the target's launching intent into its parentId field,
 * so the target passed in must be a StoreOnlineTutoringActivity or the cast throws.
 */
package com.pelrolio.storecomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class StoreOnlineTutoringActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    StoreOnlineTutoringActivity substitute = (StoreOnlineTutoringActivity)target;
    substitute.parentId = substitute.getIntent().getStringExtra("parentId");
  }
}
