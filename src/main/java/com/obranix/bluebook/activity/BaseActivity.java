/*
 * Gives every screen that extends it the same start-up order: the layout is set, the
 * transparent19and20 hook runs, an AppComponent goes to setupActivityComponent, the Retrofit book
 * service is built, the screen registers on EventBus, and only then do initDatas and configViews
 * run. Because of that order those two can already use service and receive events. The loading
 * dialog is made once and reused, and onDestroy unregisters and closes it before the framework's
 * own teardown.
 */
package com.obranix.bluebook.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.obranix.bluebook.component.AppComponent;
import com.obranix.bluebook.module.AppModule;
import com.obranix.bluebook.module.BookApiModule;
import com.obranix.bluebook.module.BookApiModule_ProvideOkHttpClientFactory;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.net.support.BookApi;
import com.obranix.bluebook.net.support.BookApiService;
import com.obranix.bluebook.view.loadding.CustomDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the reader: it sets the layout, hands the subclass its component and the book service, shows the
 * loading dialog and the status bar, and registers the screen on EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built in onCreate just before initDatas runs, so it is still null in getLayoutId and
     * setupActivityComponent.
     */
    protected BookApiService service;
    protected View statusBarView;
    /**
     * Made on the first showDialog and kept for the rest of the activity's life.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the hooks called below can already find views in it.
        setContentView(getLayoutId());
        transparent19and20();
        final AppModule appModule = new AppModule(getApplicationContext());
        // getContext asks the AppModule on each call, and getReaderApi builds a client from a new
        // BookApiModule and passes it to BookApi.getInstance on each call.
        setupActivityComponent(new AppComponent() {
            @Override
            public android.content.Context getContext() {
                return appModule.provideContext();
            }

            @Override
            public BookApi getReaderApi() {
                return BookApi.getInstance(BookApiModule_ProvideOkHttpClientFactory.create(new BookApiModule()).get());
            }
        });
        // The service names whole addresses of the book server, which take the server setting here.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Each request is rebuilt with its full address passed through Api.server, so
                // every call of the service goes to the address that method returns.
                return chain.proceed(chain.request().newBuilder().url(Api.server(chain.request().url().toString())).build());
            }
        }).build();
        // Api.BASE_URL resolves relative paths, Gson turns replies into beans, and the RxJava
        // adapter lets the service's methods return observables.
        service = new Retrofit.Builder().baseUrl(Api.BASE_URL).client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BookApiService.class);
        // Registered before initDatas and configViews, so events posted while they run already
        // reach this screen.
        EventBus.getDefault().register(this);
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initDatas();

    public abstract void configViews();

    protected void transparent19and20() {
    }

    /**
     * The first call makes the dialog, which back can cancel; isFinishing keeps it from being
     * shown on a screen that is closing.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomDialog.instance(this);
            dialog.setCancelable(true);
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever made or it is hidden, so it may be called any number of
     * times.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With no views it does nothing; GONE also frees the layout space each view took.
     */
    protected void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * FLAG_FULLSCREEN hides the status bar for this window only, and showStatusBar clears the same
     * flag.
     */
    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no events arrive while the screen is torn down.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }
}
