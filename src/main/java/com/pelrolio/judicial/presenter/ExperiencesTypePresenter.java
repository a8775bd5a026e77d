/*
 * Declares one call that requests the list of experience types under a tag.
 */
package com.pelrolio.judicial.presenter;

/**
 * 经验类型
 */
public interface ExperiencesTypePresenter {
    void getType(String requestTag);
}
