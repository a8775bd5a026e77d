/*
 * Starts loading the user's notes, or a PDF address for chosen notes.
 */
package com.pelrolio.judicial.presenter;

import com.pelrolio.judicial.entity.RequestOutNoteEntity;

/**
 * 学习笔记
 */
public interface LearnNotePresenter {
    void loadData(String requestTag);

    void loadPdfUrl(String requestTag, RequestOutNoteEntity entity);
}
