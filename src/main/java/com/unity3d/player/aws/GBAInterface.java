/*
 * Lambda proxy interface with a normal and a debug config call, both taking a GbaRequest.
 */
package com.unity3d.player.aws;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface GBAInterface {

    @LambdaFunction
    String GbaReq(GbaRequest gbaRequest);

    @LambdaFunction
    String GbaReqDebug(GbaRequest gbaRequest);
}
