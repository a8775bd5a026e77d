/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * the registry through which components offer services to each other, keyed by name
 * (callers use the service interface's simple name).
 */
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Router INSTANCE = new Router();

    private final Map<String, Object> services = new HashMap<>();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public void addService(String name, Object service) {
        services.put(name, service);
    }

    /** Returns the service registered under name, or null if none is. */
    public Object getService(String name) {
        return services.get(name);
    }

    public void removeService(String name) {
        services.remove(name);
    }
}
