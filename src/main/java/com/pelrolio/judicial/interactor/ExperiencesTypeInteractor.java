/*
 * Contract for fetching the category list of experiences by request tag.
 */
package com.pelrolio.judicial.interactor;

/**
 * 描述：获取经验的分类列表
 */

public interface ExperiencesTypeInteractor {
    void getType(String tag);
}
