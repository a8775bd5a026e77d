/*
 * Contract for loading one page of a category's commodities, tagged.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreCommodityListInteractor {

    void loadData(String tag, int eventTag, String typeId, int pageNum);

}
