/*
 * Retrofit declarations for book reading data: a gender-based recommendation query on the base
 * URL, a chapter request taking a full URL through @Url, and table-of-contents and ticket calls
 * whose absolute URLs replace the base URL, all returning RxJava Observables.
 */
package com.obranix.bluebook.net.support;

import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.Recommend;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import okhttp3.ResponseBody;

public interface BookApiService {
    /**
     * 推荐类型接口
     */
    @GET("/book/recommend")
    Observable<Recommend> getRecomend(@Query("gender") String gender);

    /**
     * 书籍目录接口
     */
    @GET("http://book.novelhost.example/novel/index.php/book/download_all_chapters/{bookId}")
    Observable<BookMixAToc> getBookMixAToc(@Path("bookId") String bookId2, @Query("view") String view);


    /**
     * 章节结果返回接口
     */
    @GET
    Observable<ResponseBody> getChapterRead(@Url String url);

    /**
     * USER_ID and PAGE fill the path, so user "7" and page 2 request get_user_ticket/7/2 on the
     * novel host, not on the base URL.
     */
    @GET("http://book.novelhost.example/novel/index.php/user/get_user_ticket/{USER_ID}/{PAGE}")
    Observable<BookTicketBean> getUserBookTickets(@Path("USER_ID") String user_id,@Path("PAGE") int page
);

    @GET("http://book.novelhost.example/novel/index.php/user/download_ticket_success/{USER_ID}")
    Observable<IsexistBean> cutTickkect(@Path("USER_ID") String user_id
    );
}
