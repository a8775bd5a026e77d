package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnNoteEntityAll;

/**
 * 学习笔记: the user's notes and the address of an exported PDF of some of them.
 */
public interface LearnNoteView extends BaseView {
    void getData(LearnNoteEntityAll data);

    void getPdfUrl(String url);
}
