/*
 * Wraps the shared RxBus instance: register and unRegister add and remove subscriber objects, and
 * postEvent sends an event to them.
 */
package com.fenvolix.abroadstudent.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

public class RxBusUtil {
    private static Bus bus = RxBus.get();

    public static void register(Object target) {
        bus.register(target);
    }

    public static void unRegister(Object target) {
        // Unregistering an object that is not registered throws IllegalArgumentException, which is
        // caught here so that repeated calls do not fail.
        try {
            bus.unregister(target);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    public static void postEvent(Object event) {
        bus.post(event);

    }
}
