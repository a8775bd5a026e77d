/*
 * Inherits all behaviour from WBShareCallBackActivity, adding and overriding nothing.
 */
package com.pelrolio.logincomponent;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity
{
}
