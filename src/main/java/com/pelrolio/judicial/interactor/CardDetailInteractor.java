/*
 * Declares one tagged call that loads card details from class, card and product identifiers.
 */
package com.pelrolio.judicial.interactor;

public interface CardDetailInteractor {
    void loadData(String requestTag, String classId, String cardId, String productId);
}
