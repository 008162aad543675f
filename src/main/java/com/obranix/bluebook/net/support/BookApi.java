/*
 * Wraps a Retrofit client for BookApiService, built with RxJava call adapting, Gson parsing and an
 * OkHttpClient supplied by the caller, and shares it through a lazily created static instance. Its
 * methods forward directly to the service, so callers get Observables that send the request only
 * when subscribed.
 */
package com.obranix.bluebook.net.support;

import com.obranix.bluebook.bean.read.BookMixAToc;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import rx.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class BookApi {
    private BookApiService service;

    public static BookApi instance;
    
    public BookApi(OkHttpClient okHttpClient){
        service = new Retrofit.Builder()
                .baseUrl("http://api.zhuishushenqi.com")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(BookApiService.class);
    }
    
    /**
     * The okHttpClient argument only matters on the first call; once instance is set, later calls
     * with a different client still get the first one, and the null check is not synchronized.
     */
    public static BookApi getInstance(OkHttpClient okHttpClient){
        if (instance == null){
            instance = new BookApi(okHttpClient);
        }
        return instance;
    }

    /**
     * 获取书籍目录
     */
    public Observable<BookMixAToc> getBookMixAToc( String book, String view) {
        return service.getBookMixAToc(book, view);
    }
/**
 * 获取章节内容
 */
public synchronized Observable<ResponseBody> getChapterRead(String url) {
    return service.getChapterRead(url);
}

}
