/*
 * Only stores its three arguments and has no getters for them, unlike the SDK class.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

/** Stand-in for the AWS Pinpoint configuration: only keeps its settings. */
public class PinpointConfiguration {

    private final Context mContext;
    private final CognitoCachingCredentialsProvider mCredentialsProvider;
    private final AWSConfiguration mConfiguration;

    public PinpointConfiguration(Context context, CognitoCachingCredentialsProvider credentialsProvider,
            AWSConfiguration configuration) {
        mContext = context;
        mCredentialsProvider = credentialsProvider;
        mConfiguration = configuration;
    }
}
