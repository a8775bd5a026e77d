/*
 * Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the share
 * platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
