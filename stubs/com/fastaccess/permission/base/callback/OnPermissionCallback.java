package com.fastaccess.permission.base.callback;

/** Stand-in for the runtime-permission helper library: results of a permission request. */
public interface OnPermissionCallback {

    /** All requested permissions are granted. */
    void I0(String[] permissionName);

    /** Some permissions were declined. */
    void ty(String[] permissionName);

    /** The permission needs an explanation. */
    void a_(String permissionName);

    /** The permission was really declined. */
    void Hh(String permissionName);

    /** The permission was already granted. */
    void I0(String permissionName);

    void onNoPermissionNeeded();
}
