package com.pelrolio.mediacomponent.interactor;

/**
 * Fetches the tabs of a free-mode card.
 */
public interface MediaFreeModeInteractor {
    void getTabs(String tag, String cardId, String planId);
}
