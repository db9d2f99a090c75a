/*
 * Subclasses the library's WBShareCallBackActivity unchanged, so that class exists under this
 * app's package.
 */
package com.cn.lanberen;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
