/*
 * Registers two pages under the "login" host. Only LoginActivity also gets a paramsMapper entry,
 * which declares one extra name for it.
 */
package com.luojilab.gen.router;

import com.pelrolio.logincomponent.BindCodeActivity;
import com.pelrolio.logincomponent.LoginActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class LoginUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "login";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/loginHome", LoginActivity.class);
        // The double-brace initialiser builds an anonymous HashMap subclass that already holds
        // phoneNum paired with 8. BindCodeActivity gets no such entry.
        paramsMapper.put(LoginActivity.class, new HashMap<String, Integer>() {{
            put("phoneNum", 8);
        }});
        routeMapper.put("/BindCode", BindCodeActivity.class);
    }
}
