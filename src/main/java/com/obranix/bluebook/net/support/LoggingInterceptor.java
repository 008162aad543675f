/*
 * Logs HTTP traffic through the given Logger at the level set with setLevel, which returns this so
 * calls can be chained. It starts at NONE, where each request passes through with nothing logged.
 * BASIC logs one line before the request and one after the reply, and BODY adds the reply body.
 */
package com.obranix.bluebook.net.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Logs each request and, at BODY level, its reply body. */
public class LoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the chain proceeds at once and nothing is logged.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url());
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies at most 1 MiB without using up the real body, so the caller can
            // still read the reply in full; a longer body is logged cut off.
            ResponseBody body = response.peekBody(1024 * 1024);
            logger.log(body.string());
        }
        return response;
    }
}
