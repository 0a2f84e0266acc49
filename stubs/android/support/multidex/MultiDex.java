package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex: the support library is served
 * only as an AAR, and the runtime loads every dex file itself, so there is
 * nothing to install.
 */
public final class MultiDex {

    public static void install(Context context) {
    }
}
