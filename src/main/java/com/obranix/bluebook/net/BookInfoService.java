/*
 * Retrofit interface for the book detail screen, the bookshelf, search, comments, chapter download
 * and sources. Each method maps to one endpoint under the base URL and returns an RxJava
 * Observable of the parsed body. Path parameters go into the URL in the order given by the
 * annotation template, which is not always the order of the Java parameters.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.bean.HotWordBean;
import com.obranix.bluebook.bean.SiteBean;
import com.obranix.bluebook.bean.bookinfo.BookAllDiscussBean;
import com.obranix.bluebook.bean.bookinfo.BookDetailBean;
import com.obranix.bluebook.bean.bookinfo.DiscussLikeBean;
import com.obranix.bluebook.bean.booklist.BookAddBean;
import com.obranix.bluebook.bean.booklist.BookCaseDeleteBean;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.rank.BookCommentBean;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.bean.read.BookMixAToc;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface BookInfoService {

    /**
     * The path takes the book id first and then the user id.
     */
    @GET("book/book_info/{BOOK_ID}/{USER_ID}")
    Observable<BookDetailBean> getBookDetail(@Path("BOOK_ID")String bookId,
                                             @Path("USER_ID")String userId);

    /**
     * Here the user id comes before the book id, the reverse of getBookDetail.
     */
    @GET("bookshelf/add_book/{USER_ID}/{BOOK_ID}")
    Observable<BookAddBean> getAddBookCase(@Path("USER_ID")String userId,
                                           @Path("BOOK_ID")String BookId);

    /**
     * Several books are removed in one request, with all their ids passed together in the single
     * book_ids string.
     */
    @FormUrlEncoded
    @POST("bookshelf/batch_delete_book")
    Observable<BookCaseDeleteBean> changeBookCase(@Field("user_id")String userId,
                                                  @Field("book_ids")String bookIds);

    /**
     * changeHttp and getsite both use book/source_list. This one POSTs author, book name and
     * chapter name as form fields, while getsite sends a bare GET.
     */
    @FormUrlEncoded
    @POST("book/source_list")
    Observable<ChangeHttpBean> changeHttp(@Field("author")String author,
                                          @Field("book_name")String bookName,
                                          @Field("chapter_name")String chapterName);

    @GET("book/source_list")
    Observable<SiteBean> getsite();

    /**
     * The int page is turned into text for its path segment, so page 2 gives
     * .../comment_list/{type}/{book}/{user}/2.
     */
    @GET("book/comment_list/{TYPE}/{BOOK_ID}/{USER_ID}/{PAGE}")
    Observable<BookAllDiscussBean> getBookDiscussList(@Path("TYPE")String type,
                                                      @Path("BOOK_ID")String bookId,
                                                      @Path("USER_ID")String userId,
                                                      @Path("PAGE")int page);

    /**
     * The first parameter is named type, but it fills the COMMENT_ID segment.
     */
    @GET("book/comment_follow_list/{COMMENT_ID}/{USER_ID}/{PAGE}")
    Observable<BookCommentBean> getBookCommentList(@Path("COMMENT_ID")String type,
                                                   @Path("USER_ID")String userId,
                                                   @Path("PAGE")int page);

    /**
     * Same endpoint as BookDiscussService.likeComment, parsed here as DiscussLikeBean.
     */
    @GET("book/comment_like/{USER_ID}/{COMMENT_ID}/{STATUS}")
    Observable<DiscussLikeBean> getDiscussLike(@Path("USER_ID")String userId,
                                               @Path("COMMENT_ID")String commentId,
                                               @Path("STATUS")String status);


    /**
     * Search sends the word and page as a form POST instead of in the path.
     */
    @FormUrlEncoded
    @POST("book/search")
    Observable<RankTypeListBean> getBookSearchList(@Field("word")String word,
                                                          @Field("page")int page);

    @GET("bookshelf/get_books_list/{USER_ID}/{PAGE}")
    Observable<BookListBean> getBookList(@Path("USER_ID")String userId,
                                                         @Path("PAGE")int page);

    /**
     * Calls the same add_book endpoint as getAddBookCase, but parses the reply as BookListBean.
     */
    @GET("bookshelf/add_book/{USER_ID}/{BOOK_ID}")
    Observable<BookListBean> getPersonBookList(@Path("USER_ID")String userId,
                                               @Path("BOOK_ID")String ids);
    @GET("book/search_hot_words")
    Observable<HotWordBean> getHotWords();

    /**
     * Fetches the chapter list of a book in one call, keyed only by book id.
     */
    @GET("book/download_all_chapters/{BOOK_ID}")
    Observable<BookMixAToc> getBookChapters(@Path("BOOK_ID")String bookId);

    @GET("user/download_ticket_success/{USER_ID}")
    Observable<IsexistBean> cutTickect(@Path("USER_ID")String userId);
}
