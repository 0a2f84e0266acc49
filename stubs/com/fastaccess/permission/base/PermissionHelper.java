package com.fastaccess.permission.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.fastaccess.permission.base.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the runtime-permission helper library: checks and requests
 * permissions through the activity and reports to it as the callback.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 1;

    private final Activity mActivity;
    private final OnPermissionCallback mCallback;
    private boolean mForceAccepting;
    private String[] mLastRequested;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
        mCallback = (OnPermissionCallback) activity;
    }

    public static PermissionHelper getInstance(Activity context) {
        return new PermissionHelper(context);
    }

    public PermissionHelper setForceAccepting(boolean forceAccepting) {
        // This stub stores the flag but never reads it, so a refusal goes straight to
        // onPermissionDeclined; in the library, forcing shows the permission dialog again after a
        // denial.
        mForceAccepting = forceAccepting;
        return this;
    }

    public void request(Object permissions) {
        if (permissions instanceof String) {
            mLastRequested = new String[] {(String) permissions};
        } else {
            mLastRequested = (String[]) permissions;
        }
        String[] missing = refused(mLastRequested);
        if (missing.length == 0) {
            mCallback.onPermissionGranted(mLastRequested);
        } else {
            mActivity.requestPermissions(missing, REQUEST_CODE);
        }
    }

    /**
     * Reads the outcome back from the activity, so a cancelled request counts as refused.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            onActivityForResult(requestCode);
        }
    }

    public void onActivityForResult(int requestCode) {
        String[] missing = refused(mLastRequested);
        if (missing.length == 0) {
            mCallback.onPermissionGranted(mLastRequested);
        } else {
            mCallback.onPermissionDeclined(missing);
        }
    }

    private String[] refused(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
