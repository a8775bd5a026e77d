/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * implemented by each generated "$$Router$$Autowired" class, which copies intent extras into
 * the @Autowired fields of its activity.
 */
package com.luojilab.component.componentlib.router;

public interface ISyringe {

    /** Fills the @Autowired fields of target, an instance of the injector's activity. */
    void inject(Object target);
}
