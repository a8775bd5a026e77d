/*
 * Fills the parentId field of a StoreHomeActivity target from the intent extra "parentId" each
 * time inject is called; a target of any other type fails the cast.
 */
package com.pelrolio.storecomponent;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class StoreHomeActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;


  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    StoreHomeActivity substitute = (StoreHomeActivity)target;
    substitute.parentId = substitute.getIntent().getStringExtra("parentId");
  }
}
