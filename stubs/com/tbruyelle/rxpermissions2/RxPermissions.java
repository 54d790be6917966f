// Stand-in for RxPermissions 0.9.x, which no registry here serves, written on RxJava 2. request
// answers true at once when every permission is already granted. Otherwise it asks through the
// activity (the activity's result registry calls ActivityCompat.requestPermissions) and answers
// from the user's reply: true only when every permission was granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity mActivity;

    /**
     * The activity must be a ComponentActivity (any FragmentActivity is), since the reply comes
     * back through its result registry.
     */
    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * The request is made when the observable is subscribed to, on the caller's (main) thread. It
     * emits one value and completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            ComponentActivity activity = (ComponentActivity) mActivity;
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = true;
                        for (String permission : permissions) {
                            granted &= Boolean.TRUE.equals(result.get(permission));
                        }
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
