package com.cn.lanberen.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn.lanberen.model.event.WifiOpenEvent;
import com.cn.lanberen.utils.WiFiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts whether the network is Wi-Fi on each connectivity change. The sticky broadcast
 * delivered at registration is not a change, so it is skipped.
 */
public class WifiOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) return;
        EventBus.getDefault().post(new WifiOpenEvent(WiFiUtils.isWifiNet(context)));
    }
}
