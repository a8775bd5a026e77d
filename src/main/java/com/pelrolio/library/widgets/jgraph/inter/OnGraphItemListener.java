/*
 * Click and long-click callbacks for a graph item, identified by an int flag.
 */
package com.pelrolio.library.widgets.jgraph.inter;

public interface OnGraphItemListener {
    void onItemClick(int flag);
    void onItemLongClick(int flag);
}
