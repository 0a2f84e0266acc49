package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/** Stand-in for the AWS sign-in credentials provider: only keeps its settings. */
public class CognitoCachingCredentialsProvider {

    private final Context mContext;
    private final String mIdentityPoolId;
    private final Regions mRegion;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        mContext = context;
        mIdentityPoolId = identityPoolId;
        mRegion = region;
    }
}
