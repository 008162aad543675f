/*
 * Dagger module that builds the HTTP client used for book requests and wraps it in a BookApi. The
 * client is built with fixed timeouts, retry on connection failure, a header interceptor and full
 * body logging. Dagger passes that client into provideBookService.
 */
package com.obranix.bluebook.module;

import dagger.Module;
import dagger.Provides;

import com.obranix.bluebook.net.support.BookApi;
import com.obranix.bluebook.net.support.HeaderInterceptor;
import com.obranix.bluebook.net.support.Logger;
import com.obranix.bluebook.net.support.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@Module
public class BookApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient(){
        LoggingInterceptor logging = new LoggingInterceptor(new Logger());
        logging.setLevel(LoggingInterceptor.Level.BODY);
        // connectTimeout is called twice, and the later call sets the value in effect: 20 * 1000
        // ms, which is 20 seconds, the same as the read timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true) //错误重连
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging);


        return builder.build();
    }

    @Provides
    protected BookApi provideBookService(OkHttpClient client) {
        return BookApi.getInstance(client);
    }
}
