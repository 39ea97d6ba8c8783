// Stand-in for RxPermissions (not served by Maven Central): emits whether all the permissions are
// granted, asking the user first through a headless fragment when they are not.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        // This stub asks for the permissions at once, on this call, unlike RxPermissions, which
        // asks when the Observable is subscribed. Being a PublishSubject, the result reaches only
        // the subscribers present when the answer arrives.
        PermissionsFragment fragment = new PermissionsFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        fragment.requestPermissions(permissions, 42);
        return fragment.result;
    }

    public static class PermissionsFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) granted &= grant == PackageManager.PERMISSION_GRANTED;
            result.onNext(granted);
            result.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
