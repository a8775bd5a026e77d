/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: what a platform keeps of its
 * sign-in. Nothing is ever signed in here, so there is no token and no user id.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
