/*
 * Contract for charts filled with Jchart data, given as varargs or a list.
 */
package com.pelrolio.library.widgets.jgraph.inter;

import com.pelrolio.library.widgets.jgraph.models.Jchart;

import java.util.List;

public interface IChart {
    void cmdFill(Jchart... charts);
    void cmdFill(List<Jchart> charts);
}
