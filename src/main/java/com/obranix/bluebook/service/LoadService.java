/*
 * Downloads whole books on one worker thread, driven by two bus subscriptions. A DownloadData
 * starts a thread only when none is running; a LoadStopEvent records a book name, which the worker
 * checks before each chapter. Each missing chapter is fetched, parsed by its site's rules from
 * shared preferences and saved to CacheManager. After each chapter the progress is written through
 * Db and posted on the main thread. CacheManager's down flag is set before the thread starts and
 * cleared when it ends, however it ends.
 */
package com.obranix.bluebook.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obranix.bluebook.bean.read.ChapterRead;
import com.obranix.bluebook.bean.support.DownloadMessage;
import com.obranix.bluebook.bean.support.DownloadProgress;
import com.obranix.bluebook.event.LoadStopEvent;
import com.obranix.bluebook.manager.CacheManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import okhttp3.Request;
import okhttp3.Response;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Downloads whole books in the background. A DownloadData posted on the bus starts its book: each chapter from
 * the one it reached is fetched from its site, parsed by the site's rules and put in the chapter cache, and the
 * progress is saved and posted; a LoadStopEvent for the book pauses it. One book downloads at a time.
 */
public class LoadService extends Service {
    /**
     * Posts events on the main looper, so bus subscribers get progress on the UI thread and not on
     * the worker.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private Subscription start, stop;
    /**
     * Written by the stop subscription and read by the worker thread; volatile lets the worker see
     * a new value at its next chapter check.
     */
    private volatile String stopped;
    private Thread worker;

    @Override
    public void onCreate() {
        super.onCreate();
        start = BusProvider.getBus().toObservable(DownloadData.class).subscribe(new Action1<DownloadData>() {
            @Override
            public void call(DownloadData data) {
                download(data);
            }
        });
        stop = BusProvider.getBus().toObservable(LoadStopEvent.class).subscribe(new Action1<LoadStopEvent>() {
            @Override
            public void call(LoadStopEvent event) {
                stopped = event.bookName;
            }
        });
    }

    /**
     * Synchronized so that two events arriving together can't both see no live worker and start
     * two threads. While a book is downloading, a new request is dropped, not queued.
     */
    private synchronized void download(final DownloadData data) {
        if (worker != null && worker.isAlive()) {
            return;
        }
        CacheManager.getInstance().setIsDown(true);
        // Clears any earlier stop, so a book paused before can be started again.
        stopped = null;
        worker = new Thread() {
            @Override
            public void run() {
                load(data);
            }
        };
        worker.start();
    }

    private void load(final DownloadData data) {
        Context context = getApplicationContext();
        String name = data.getName();
        // Book name plus author is the key for both the chapter cache and the book's preferences
        // file.
        String bookId = name + data.getAuthor();
        // UPPER_CAMEL_CASE reads each field from the JSON key with its first letter in upper case.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        List<GetUsrlsBean.ListBean> chapters = gson.fromJson(data.getUrls(), GetUsrlsBean.class).getList();
        // The book's own preferences name the site table in "bookChange"; that table holds the
        // site's encoding and parsing rules.
        String table = context.getSharedPreferences(bookId, Context.MODE_PRIVATE).getString("bookChange", "");
        SharedPreferences site = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        try {
            // start counts chapters already done, so start 5 resumes at index 4, and both 0 and 1
            // begin at index 0. A chapter already in the cache is skipped, not fetched again.
            for (int i = Math.max(0, data.getStart() - 1); i < chapters.size(); i++) {
                // A stop for this book ends the run before the next chapter. It leaves through the
                // finally block, without the end-of-book state update below.
                if (name.equals(stopped)) {
                    return;
                }
                if (CacheManager.getInstance().getChapterFile(bookId, i) == null) {
                    String url = chapters.get(i).getContent_urls().get(0);
                    CacheManager.getInstance().saveChapterFile(bookId, i, parse(fetch(url, site.getString("encoding", "")), site));
                }
                // done is one-based. With 120 chapters, index 119 gives done 120, so the book is
                // marked "yes" and the message is flagged as the last.
                final int done = i + 1;
                Db.getInstance(context).updateProgress(done, done == chapters.size() ? "yes" : "no", name);
                post(new DownloadProgress(name, done), new DownloadMessage(chapters.get(i).getBook_id(),
                        "正在缓存 " + done + "/" + chapters.size(), done == chapters.size()));
            }
            Db.getInstance(context).upLoadState("pause", "yes", name);
        } catch (Exception e) {
            // Any failure, in fetching, parsing or saving, pauses the book as not finished and
            // posts an error event with no progress message.
            Db.getInstance(context).upLoadState("pause", "no", name);
            post(new LoadErrorEvent(name), null);
        } finally {
            CacheManager.getInstance().setIsDown(false);
        }
    }

    /**
     * A synchronous call on the shared OkHttp client. A non-2xx reply throws, and the body is
     * decoded with the site's encoding.
     */
    private static String fetch(String url, String encoding) throws Exception {
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("code " + response.code());
            }
            return new String(response.body().bytes(), encoding);
        } finally {
            // Closing in finally frees the connection on both the success and the error path.
            response.close();
        }
    }

    /** The same reading of a site's page as the reader's. */
    private static ChapterRead.DataBean parse(String page, SharedPreferences site) {
        // Keeps only CJK ideographs, ASCII letters and digits, spaces and the listed punctuation;
        // newlines, tabs and all other characters are dropped before HTML entities are unescaped.
        String text = page.replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9;<>&() / \"='，。、；！：（）“”《》？——]", "");
        return ParserService.getDataBeanFromHtml(StringEscapeUtils.unescapeHtml4(text), site.getString("reg_content", ""),
                site.getString("reg_title", ""), site.getString("replace_content", ""), site.getString("replace_title", ""));
    }

    /**
     * Both events go out together on the main thread; a null message posts only the bus event.
     */
    private void post(final cn.droidlover.xdroidmvp.event.IBus.IEvent event, final DownloadMessage message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getBus().post(event);
                if (message != null) {
                    EventBus.getDefault().post(message);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dropping both subscriptions stops later bus events from starting or pausing downloads.
        start.unsubscribe();
        stop.unsubscribe();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
