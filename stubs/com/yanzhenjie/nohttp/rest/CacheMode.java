/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    DEFAULT, ONLY_REQUEST_NETWORK, REQUEST_NETWORK_FAILED_READ_CACHE, NONE_CACHE_REQUEST_NETWORK, ONLY_READ_CACHE
}
