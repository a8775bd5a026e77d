/*
 * Copies the "order_num" string extra from the target's launching intent into its public order_num
 * field; the target must be a StorePaymentResultsActivity or the cast throws.
 */
package com.pelrolio.storecomponent.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class StorePaymentResultsActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    StorePaymentResultsActivity substitute = (StorePaymentResultsActivity)target;
    substitute.order_num = substitute.getIntent().getStringExtra("order_num");
  }
}
