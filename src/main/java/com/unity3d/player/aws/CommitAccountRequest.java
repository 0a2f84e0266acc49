/*
 * Empty request body passed to the account-commit Lambda function.
 */
package com.unity3d.player.aws;

public class CommitAccountRequest {
}
