package com.pelrolio.library.widgets.jgraph.models;

/**
 * One chart of the jgraph widgets, as IChart fills them; nothing reads a member of it yet.
 */
public class Jchart {
}
