/*
 * Stand-in for the component router library (com.luojilab), which no registry serves:
 * the JSON service the generated "$$Router$$Autowired" injectors ask for. They only obtain
 * it through the factory; none of them calls a method on it.
 */
package com.luojilab.component.componentlib.service;

import com.luojilab.component.componentlib.router.Router;

public interface JsonService {

    class Factory {

        private static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public static Factory getInstance() {
            return INSTANCE;
        }

        /**
         * Returns the JsonService registered with the Router under this interface's simple
         * name, or null if no component registered one.
         */
        public JsonService create() {
            return (JsonService) Router.getInstance().getService(JsonService.class.getSimpleName());
        }
    }
}
