/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * marks an activity as the target of a route within its component's host. The routers in
 * com.luojilab.gen.router hold the resulting path-to-activity entries.
 */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {

    /** Path of the route within the host, starting with "/", e.g. "/loginHome". */
    String path();

    /** Human-readable description of the screen. */
    String desc() default "";
}
