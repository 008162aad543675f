package com.obranix.bluebook.net.support;

import com.obranix.bluebook.bean.read.BookMixAToc;

import e.a.a.e_2;
import e.b.a.a_2;
import e.m;

import f.h_2;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class BookApi {
    private BookApiService service;

    public static BookApi instance;
    
    public BookApi(OkHttpClient okHttpClient){
        service = new m.a_2()
                .a("http://api.zhuishushenqi.com")
                .a(e_2.a())
                .a(a_2.a())
                .a(okHttpClient)
                .a()
                .a(BookApiService.class);
    }
    
    public static BookApi getInstance(OkHttpClient okHttpClient){
        if (instance == null){
            instance = new BookApi(okHttpClient);
        }
        return instance;
    }

    /**
     * 获取书籍目录
     */
    public h_2<BookMixAToc> getBookMixAToc( String book, String view) {
        return service.getBookMixAToc(book, view);
    }
/**
 * 获取章节内容
 */
public synchronized h_2<ResponseBody> getChapterRead(String url) {
    return service.getChapterRead(url);
}

}
