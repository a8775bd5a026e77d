/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * marks an activity field that the activity's generated "$$Router$$Autowired" injector fills
 * from the intent extra of the same name.
 */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
}
