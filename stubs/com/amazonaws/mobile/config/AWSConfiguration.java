package com.amazonaws.mobile.config;

import com.amazonaws.regions.Regions;

/** Stand-in for the AWS mobile configuration: holds the region. */
public class AWSConfiguration {

    private final Regions mRegion;

    public AWSConfiguration(Regions region) {
        mRegion = region;
    }
}
