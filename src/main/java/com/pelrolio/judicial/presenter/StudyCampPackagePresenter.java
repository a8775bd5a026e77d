/*
 * Declares separate banner and list loading for study-camp packages, each under a tag.
 */
package com.pelrolio.judicial.presenter;

public interface StudyCampPackagePresenter {
    public void loadBanner(String requestTag);

    public void loadData(String requestTag, String id);
}
