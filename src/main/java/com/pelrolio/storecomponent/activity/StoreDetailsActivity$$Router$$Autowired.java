/*
 * Copies three extras from StoreDetailsActivity's launching Intent into its autowired fields when
 * inject receives that activity. These are the parcelable "storeCommodityEntity", the "teacher_id"
 * string, and the "id" string, which lands in id_3. A target of any other type fails the cast.
 */
package com.pelrolio.storecomponent.activity;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class StoreDetailsActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    StoreDetailsActivity substitute = (StoreDetailsActivity)target;
    substitute.storeCommodityEntity = substitute.getIntent().getParcelableExtra("storeCommodityEntity");
    substitute.teacher_id = substitute.getIntent().getStringExtra("teacher_id");
    substitute.id_3 = substitute.getIntent().getStringExtra("id");
  }
}
