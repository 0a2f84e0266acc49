package com.amazonaws.mobileconnectors.lambdainvoker;

/** Stand-in for the AWS Lambda invoker: a function call that failed. */
public class LambdaFunctionException extends RuntimeException {

    public LambdaFunctionException(String message) {
        super(message);
    }

    public LambdaFunctionException(String message, Throwable cause) {
        super(message, cause);
    }
}
