/*
 * Fills MineOrderActivity's type field from the launching intent's "type" string extra when inject
 * receives that activity, and also creates a JsonService instance.
 */
package com.pelrolio.minecomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MineOrderActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    MineOrderActivity substitute = (MineOrderActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
