/*
 * Declares product-list loading by code and zkg, plus loadXxbInfo, each under a tag.
 */
package com.pelrolio.judicial.presenter;

public interface ZxxProductListPresenter {
    public void loadData(String requestTag,String code,String zkg);

    public void loadXxbInfo(String requestTag);
}
