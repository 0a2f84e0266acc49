/*
 * Builds Lambda proxies that sign calls with Cognito credentials, then uses them to send device
 * and app details to a remote config function. initialize must run before fetchGbaConfig, since
 * the proxies stay null until then. fetchGbaConfig gathers build, package, locale and stored
 * identifiers into a GbaRequest. It then calls the debug or normal function according to the
 * application's debug flag and returns the function's string reply.
 */
package com.unity3d.player.aws;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.ads.AdClickHandler;
import com.unity3d.player.db.DbHelper;

import java.util.Locale;

public class GbaConfigClient {
    private static GbaConfigClient instance;
    private GBAInterface gbaApi;
    private AccountLambdaApi accountApi;

    public static GbaConfigClient getInstance() {
        if (instance == null) {
            instance = new GbaConfigClient();
        }
        return instance;
    }

    public void initialize(Context applicationContext, String poolId) {
        // Create an instance of CognitoCachingCredentialsProvider
        CognitoCachingCredentialsProvider cognitoProvider = new CognitoCachingCredentialsProvider(
                applicationContext.getApplicationContext(),
                poolId,
                Regions.US_WEST_2);


        // Create a LambdaInvokerFactory, to be used to instantiate the Lambda proxy.
        LambdaInvokerFactory factory = new LambdaInvokerFactory(
                applicationContext.getApplicationContext(),
                Regions.US_WEST_2,
                cognitoProvider);

        // Create the Lambda proxy objects with the default data binder.
        gbaApi = factory.build(GBAInterface.class);
        // Both proxies come from one factory, so they share its credentials provider and region.
        accountApi = factory.build(AccountLambdaApi.class);
    }


    public String fetchGbaConfig(final Context context) {
        String model = Build.MODEL;
        String sdkVersion = Build.VERSION.SDK_INT + "";
        String versionName = "";
        String versionCode = "";
        // If the package lookup fails, the version name and code stay empty strings and the
        // request is still sent.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = context.getPackageName();
        String language = Locale.getDefault().getLanguage();


        // Concatenating with an empty string turns a null device key into the text "null" instead
        // of passing null.
        String deviceKey = AdClickHandler.getDeviceKey() + "";
        // The stored cross version number is sent as the device ID; it is 1 when no cross-version
        // row exists.
        String deviceId = DbHelper.getCrossVersion(context) + "";
        long timestamp = ((UnityApplication) context.getApplicationContext()).getTimestamp();

        GbaRequest request = new GbaRequest(model, sdkVersion, versionCode, versionName, packageName, language, "34", deviceId, deviceKey, timestamp);
        try {
            // The debug flag decides which remote function is called, so debug builds never reach
            // GbaReq.
            if (((UnityApplication) context.getApplicationContext()).isDebug()) {
                return gbaApi.GbaReqDebug(request);
            } else {
                return gbaApi.GbaReq(request);
            }
        } catch (LambdaFunctionException lfe) {
            Log.e("lambada", "Failed to invoke gbaconfig", lfe);
            return "";
        }
    }
}
