/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends requests with OkHttp: a GET carries the params in the query, a POST/PUT the JSON body when one is set,
 * a multipart form when there are files, else a plain form.
 */
public class NoHttp {
    private static final OkHttpClient client = new OkHttpClient.Builder().build();

    public static OkHttpClient client() {
        return client;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName, boolean deleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, deleteOld);
    }

    /** Sends the request, again up to its retry count while it fails. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        Response<T> response = attempt(request);
        for (int i = 0; i < request.getRetryCount() && !response.isSucceed(); i++) {
            response = attempt(request);
        }
        return response;
    }

    /**
     * Each attempt goes straight to the network; none of NoHttp's cache modes is read or written
     * here.
     */
    private static <T> Response<T> attempt(Request<T> request) {
        Headers headers = null;
        int code = -1;
        try {
            request.onPreExecute();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            String method = request.getRequestMethod().name();
            if (method.equals("GET") || method.equals("HEAD")) {
                HttpUrl.Builder url = HttpUrl.parse(request.url()).newBuilder();
                for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                builder.url(url.build()).method(method, null);
            } else {
                builder.url(request.url()).method(method, body(request));
            }
            OkHttpClient call = client.newBuilder().connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS).build();
            okhttp3.Response response = call.newCall(builder.build()).execute();
            try {
                code = response.code();
                headers = new Headers(response.headers().toMultimap());
                byte[] bytes = response.body().bytes();
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("response code " + code);
                }
                return new Response<T>(request, code, headers, request.parseResponse(headers, bytes), null);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return new Response<T>(request, code, headers, null, e);
        }
    }

    private static RequestBody body(Request<?> request) {
        if (request.getDefineRequestBody() != null) {
            // A defined body is always labelled here as UTF-8 JSON, and the params are then left
            // out, even though NoHttp lets a body be set with another content type.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.getDefineRequestBody());
        }
        if (!request.getFiles().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : request.getFiles().entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return form.build();
    }
}
