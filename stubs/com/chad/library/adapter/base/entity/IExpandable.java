/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served by a registry:
 * an item whose sub-items an adapter shows below it while it is expanded.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The depth of the item in its tree, from 0. */
    int getLevel();
}
