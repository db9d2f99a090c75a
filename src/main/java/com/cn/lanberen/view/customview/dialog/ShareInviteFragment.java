package com.cn.lanberen.view.customview.dialog;

import com.umeng.socialize.ShareAction;

/**
 * Bottom sheet that shares the invite code (argument PAGE_DATE) as a text to a WeChat friend or to the moments.
 */
public class ShareInviteFragment extends ShareH5Fragment {

    @Override
    protected ShareAction withContent(ShareAction action) {
        return action.withText("我的邀请码是" + shareData + "，下载App后填写邀请码，和我一起加入吧！");
    }
}
