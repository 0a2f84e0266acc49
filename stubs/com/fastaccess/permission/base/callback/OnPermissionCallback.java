package com.fastaccess.permission.base.callback;

/** Stand-in for the runtime-permission helper library: results of a permission request. */
public interface OnPermissionCallback {

    /** All requested permissions are granted. */
    void onPermissionGranted(String[] permissionName);

    /** Some permissions were declined. */
    void onPermissionDeclined(String[] permissionName);

    /** The permission needs an explanation. */
    void onPermissionNeedExplanation(String permissionName);

    /** The permission was really declined. */
    void onPermissionReallyDeclined(String permissionName);

    /** The permission was already granted. */
    void onPermissionPreGranted(String permissionName);

    void onNoPermissionNeeded();
}
