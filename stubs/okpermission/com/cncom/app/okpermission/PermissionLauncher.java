/*
 * Stand-in for the okpermission library's PermissionLauncher (com.cncom.app.okpermission), which no registry serves.
 * Written from the app's calls: with(activity or fragment).granted(...).denied(...).request(permissions, titles,
 * explanations). Calls granted at once when every permission is held; otherwise asks the system through a headless
 * androidx fragment (ActivityCompat/Fragment.requestPermissions) and calls granted or denied with the answer.
 */
package com.cncom.app.okpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionLauncher {

    public interface Granted {
        void onGranted();
    }

    public interface Denied {
        void onDenied(List<String> deniedPermissions);
    }

    private static final String TAG = "okpermission.PermissionLauncher";
    private static final int REQUEST_CODE = 0x0c0c;

    private FragmentActivity activity;
    private Granted granted;
    private Denied denied;

    public PermissionLauncher with(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionLauncher with(Fragment fragment) {
        this.activity = fragment.requireActivity();
        return this;
    }

    public PermissionLauncher granted(Granted granted) {
        this.granted = granted;
        return this;
    }

    public PermissionLauncher denied(Denied denied) {
        this.denied = denied;
        return this;
    }

    /** titles and explanations describe each permission to the user; the system dialog is what asks here. */
    public void request(String[] permissions, String[] titles, String[] explanations) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) granted.onGranted();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment old = (RequestFragment) fm.findFragmentByTag(TAG);
        if (old != null) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        RequestFragment f = new RequestFragment();
        f.launcher = this;
        fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        f.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    void onAnswer(String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && refused.isEmpty()) {
            if (granted != null) granted.onGranted();
        } else if (denied != null) {
            denied.onDenied(refused);
        }
    }

    /** Headless retained fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        PermissionLauncher launcher;

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            PermissionLauncher l = launcher;
            launcher = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (l != null) l.onAnswer(permissions, grantResults);
        }
    }
}
