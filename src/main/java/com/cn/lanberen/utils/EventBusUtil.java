/*
 * Registers with the default EventBus only once, avoiding the exception a duplicate register
 * throws.
 */
package com.cn.lanberen.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
