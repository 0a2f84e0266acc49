/*
 * Declares a Lambda proxy interface whose one method calls a remote account-commit function.
 */
package com.unity3d.player.aws;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface AccountLambdaApi {

    @LambdaFunction
    String JoyStarCommitAccount(CommitAccountRequest request);
}
