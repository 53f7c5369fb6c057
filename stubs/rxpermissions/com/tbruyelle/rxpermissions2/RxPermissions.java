// Replacement for com.tbruyelle.rxpermissions2 (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permissions as an Observable: request(...) emits true when every permission is granted
 * (at once if they already are, otherwise after the system dialog), false if any is refused. The
 * dialog's answer comes back through a headless fragment added to the activity.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        // This stub sends the request through the host activity's fragment manager. The library
        // itself adds its fragment to this fragment's child fragment manager.
        this(fragment.requireActivity());
    }

    /** Asks for the permissions when subscribed (on the main thread). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(permissions, REQUEST_CODE);
        });
    }

    /** Headless fragment that receives the permission answer, emits it and removes itself. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
