package com.cn.lanberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.application.MyApplication;

import org.junit.Test;

/**
 * End to end: launcher, intro, splash, login with an SMS code, the main screen and each tab; then a later start.
 */
public class AppFlowTest extends AppTestSupport {

    @Test
    public void fromLauncherThroughLoginToEachTabThenStraightToMain() throws Exception {
        Activity first = new AppDriver(backend, false).run(AppDriver.launcher(), "13900000009");
        assertTrue(first instanceof TMainActivity);
        String userId = MyApplication.getInstance().getUserBean().getUser_id();
        assertEquals("13900000009", backend.state.users.get(userId).mobile_phone);
        // each tab loaded its data from the stand-in with the signed-in header
        assertTrue(((RecyclerView) first.findViewById(R.id.recommend_rv)).getAdapter().getItemCount() > 0);
        assertEquals("用户0009", ((TextView) first.findViewById(R.id.tv_mine_name)).getText().toString());

        Activity again = new AppDriver(backend, false).run(AppDriver.launcher(), null);
        assertTrue(again instanceof TMainActivity);
    }
}
