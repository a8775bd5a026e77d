/*
 * Copies the "phoneNum" string extra from a LoginActivity's launching intent into that activity's
 * phoneNum field when the router calls inject with the activity as target.
 */
package com.pelrolio.logincomponent;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

/**
 * Uri Autowired Wrapper
 */
public class LoginActivity$$Router$$Autowired implements ISyringe {
    private JsonService jsonService;
    
    @Override
    public void inject(Object target) {
        jsonService = JsonService.Factory.getInstance().create();
        LoginActivity substitute = (LoginActivity)target;
        substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
    }
    
}
