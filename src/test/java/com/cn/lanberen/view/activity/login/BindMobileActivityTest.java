/*
 * Checks that a third-party profile with no phone number ends in a new account. The profile map is
 * passed through StartActivityUtil to the binding screen, and the SMS code is read back from the
 * backend's sms map. After login, the backend user must hold both the phone number and the
 * profile's third_id as wx_uid, and the main activity must start.
 */
package com.cn.lanberen.view.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.utils.StartActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivityTest extends AppTestSupport {

    @Test
    public void bindingCreatesAccountBoundToWeChat() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("third_id", "wx-new");
        profile.put("nick_name", "新朋友");
        StartActivityUtil.startBindMobile(RuntimeEnvironment.getApplication(), profile);
        Intent start = nextStarted();
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, start).setup().get();

        bind.mMobile_et.setText("13900000003");
        bind.mGetCode_tv.performClick();
        // The code appears in the sms map only once the asynchronous send has reached the backend,
        // so the test waits for it before typing it.
        waitUntil(() -> backend.state.sms.containsKey("13900000003"));
        bind.mCode_et.setText(backend.state.sms.get("13900000003"));
        bind.mLogin_layout.performClick();

        waitUntil(() -> MyApplication.getInstance().getUserBean() != null);
        String userId = MyApplication.getInstance().getUserBean().getUser_id();
        assertEquals("13900000003", backend.state.users.get(userId).mobile_phone);
        assertEquals("wx-new", backend.state.users.get(userId).wx_uid);
        assertEquals(TMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
