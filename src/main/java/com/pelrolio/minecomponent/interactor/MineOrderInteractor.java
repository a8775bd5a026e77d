/*
 * Declares one paged order-list fetch taking a request tag, event tag, type id and page number.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineOrderInteractor {
    void getOrderInfos(String requestTag,
                       int event_tag,
                       String typeId,
                       int pageNum);
}
