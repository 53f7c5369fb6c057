// Plain stand-in for the JPush SDK (not served by any registry): remembers the alias and delivers nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the JPush SDK (not served by any registry): the base of the app's push service. No
 * push service runs here, so it offers no binding.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
