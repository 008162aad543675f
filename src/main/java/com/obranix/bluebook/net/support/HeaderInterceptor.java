package com.obranix.bluebook.net.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Marks each request to the book API as coming from the Android reader. */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", "GreenRoad-BookReader/Android")
                .build();
        return chain.proceed(request);
    }
}
