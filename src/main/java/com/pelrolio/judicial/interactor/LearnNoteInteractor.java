/*
 * Contract for fetching the user's notes and a PDF address for chosen notes.
 */
package com.pelrolio.judicial.interactor;

import com.pelrolio.judicial.entity.RequestOutNoteEntity;

/**
 * 学习笔记
 */
public interface LearnNoteInteractor {
    void loadData(String requestTag);

    void loadPdfUrl(String requestTag, RequestOutNoteEntity entity);
}
