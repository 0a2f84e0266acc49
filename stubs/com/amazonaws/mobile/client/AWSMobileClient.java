package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.regions.Regions;

/**
 * Stand-in for the AWS mobile client: the sign-in service can't be reached, so
 * it only builds the credentials provider and configuration.
 */
public final class AWSMobileClient {

    private static AWSMobileClient sInstance;

    private Context mAppContext;
    private CognitoCachingCredentialsProvider mCredentialsProvider;
    private AWSConfiguration mConfiguration;

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (sInstance == null) {
            sInstance = new AWSMobileClient();
        }
        return sInstance;
    }

    public AWSMobileClient initialize(Context context) {
        mAppContext = context.getApplicationContext();
        mCredentialsProvider = new CognitoCachingCredentialsProvider(mAppContext, null, Regions.US_WEST_2);
        mConfiguration = new AWSConfiguration(Regions.US_WEST_2);
        return this;
    }

    /** The sign-in stand-in has nothing to start. */
    public void execute() {
    }

    public CognitoCachingCredentialsProvider getCredentialsProvider() {
        return mCredentialsProvider;
    }

    public AWSConfiguration getConfiguration() {
        return mConfiguration;
    }
}
