/*
 * Lazily creates one Retrofit service proxy per service interface and keeps it in a static field,
 * so every caller shares it. The notice service is bound to NOTICE_URL and all the others to
 * BASE_URL. Both base addresses can be redirected to another server through the app.server system
 * property. Each getter uses the same double-checked pattern, with Api.class as the lock.
 */
package com.obranix.bluebook.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * Api returns the service necessary to make
 * requests to the api.
 *
 */
public class Api {
    /**
     * Both URLs are fixed once, when the class is initialised. app.server must therefore be set
     * before Api is first touched, and later changes to it have no effect.
     */
    public static final String BASE_URL = server("http://books.example/novel/index.php/");
 public static final String NOTICE_URL = server("http://books.example/novel_backend/index.php/");
     /**
      * Each field stays null until its getter first runs, and it is never reset after that.
      */
     private static ClassifyService classifyService;
    private static SubBookService subBookService;
    private static RankListService rankListService;
    private static LoginService loginService;
    private static ChoiceService choiceService;
    private static BookInfoService bookInfoService;
    private static BookDiscussService bookDiscussService;
    private static NoticeService noticeService;
    /** The address with its scheme, host and port from the system property app.server, when that is set. */
    public static String server(String url) {
        String server = System.getProperty("app.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^\\w+://[^/]+", server);
    }

    /**
     * The outer null check skips the lock once the service exists. The inner check, taken under
     * the lock, keeps two threads that both saw null from each building a proxy.
     */
    public static NoticeService getNoticeService(){
        if (noticeService == null){
            synchronized (Api.class){
                if (noticeService == null){
                    // Only the notice service is built against NOTICE_URL, the backend path. All
                    // the other getters use BASE_URL.
                    noticeService = XApi.getInstance().getRetrofit(NOTICE_URL,true).create(NoticeService.class);
                }
            }
        }
        return noticeService;
    }

    public static ClassifyService getClassifyService() {
        if (classifyService == null) {
            synchronized (Api.class) {
                if (classifyService == null) {
                    // The Retrofit instance comes from XApi for this base URL, and create turns
                    // the interface's annotations into HTTP calls.
                    classifyService = XApi.getInstance().getRetrofit(BASE_URL,true).create(ClassifyService.
                            class);
                }
            }
        }
        return classifyService;
    }

    public static RankListService getRankListService(){
        if (rankListService == null){
            synchronized (Api.class){
                if (rankListService == null){
                    rankListService = XApi.getInstance().getRetrofit(BASE_URL,true).
                            create(RankListService.class);
                }
            }
        }
        return rankListService;
    }
    public static LoginService getLoginService(){
        if (loginService == null){
            synchronized (Api.class){
                if (loginService == null){
                    loginService = XApi.getInstance().getRetrofit(BASE_URL,true).
                            create(LoginService.class);
                }
            }
        }
        return loginService;
    }

    public static ChoiceService getChoiceService(){
        if (choiceService == null){
            synchronized (Api.class){
                if (choiceService == null){
                    choiceService = XApi.getInstance().getRetrofit(BASE_URL,true).
                            create(ChoiceService.class);
                }
            }
        }
        return choiceService;
    }
    public static BookInfoService getBookInfoService() {
        if (bookInfoService == null) {
            synchronized (Api.class) {
                if (bookInfoService == null) {
                    bookInfoService = XApi.getInstance().getRetrofit(BASE_URL,true).create(BookInfoService.class);
                }
            }
        }
        return bookInfoService;
    }

    public static BookDiscussService getBookDiscussService(){
        if (bookDiscussService == null){
            synchronized (Api.class){
                if (bookDiscussService == null){
                    bookDiscussService = XApi.getInstance().getRetrofit(BASE_URL, true).create(BookDiscussService.class);
                }
            }
        }
        return bookDiscussService;
    }

    public static SubBookService getSubBookService(){
        if (subBookService == null){
            synchronized (Api.class){
                if (subBookService == null){
                    subBookService = XApi.getInstance().getRetrofit(BASE_URL, true).create(SubBookService.class);
                }
            }
        }
        return subBookService;
    }
}
