/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * the start and stop hooks of one component, called by the application.
 */
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {

    /** Registers the component's routes and services. */
    void onCreate();

    /** Removes what onCreate registered. */
    void onStop();
}
