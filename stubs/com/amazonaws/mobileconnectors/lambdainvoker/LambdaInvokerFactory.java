package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the AWS Lambda invoker: the Lambda service can't be reached, so
 * each function answers with the text of the file {@code <dir>/<method name>.json},
 * where {@code <dir>} is the system property {@link #DIR_PROPERTY}. The
 * argument is not sent anywhere.
 */
public class LambdaInvokerFactory {

    public static final String DIR_PROPERTY = "lambda.dir";

    private final Context mContext;
    private final Regions mRegion;
    private final CognitoCachingCredentialsProvider mProvider;

    public LambdaInvokerFactory(Context context, Regions region, CognitoCachingCredentialsProvider provider) {
        mContext = context;
        mRegion = region;
        mProvider = provider;
    }

    public <T> T build(Class<T> iface) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.isAnnotationPresent(LambdaFunction.class)) {
                    // Unlike the SDK, which turns the reply JSON into the method's return type,
                    // this hands back the raw file text, so a method declaring another return type
                    // than String fails with ClassCastException.
                    return answer(method.getName());
                }
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "LambdaInvoker[" + iface.getName() + "]";
                    }
                }
                throw new UnsupportedOperationException(method.getName() + " is not a Lambda function");
            }
        };
        return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, handler));
    }

    private static String answer(String function) {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null) {
            throw new LambdaFunctionException("Lambda function " + function + ": " + DIR_PROPERTY + " is not set");
        }
        File file = new File(dir, function + ".json");
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new LambdaFunctionException("Lambda function " + function + ": no answer in " + file, e);
        }
    }
}
