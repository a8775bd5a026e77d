/*
 * Declares one data load identified only by its request tag.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaTypeInteractor {
  void loadData(String requestTag);
}
