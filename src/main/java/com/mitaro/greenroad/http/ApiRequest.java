/*
 * Builds a POST from any object. The object is written to JSON as the body, and its top-level
 * fields are also copied into params, which RequestHelper.prepare sends as form fields only when
 * files are attached. observe returns a RequestFuture that sends nothing until it is subscribed
 * to.
 */
package com.mitaro.greenroad.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitaro.greenroad.util.GsonUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

import rx.Observable;

/** A POST of an object, as JSON or, with files, as a form of its fields; its answer is observed. */
public class ApiRequest extends RequestBuilder<ApiRequest> {

    public <T> ApiRequest(String url, T body) {
        this.url = url;
        this.method = RequestMethod.POST;
        this.body = GsonUtils.toJson(body);
        JsonElement fields = GsonUtils.fromJson((String) this.body, JsonElement.class);
        if (body instanceof Map) {
            this.params.putAll((Map<?, ?>) body);
        } else if (fields instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> field : ((JsonObject) fields).entrySet()) {
                // Primitive values become strings, for example 5 becomes "5"; nested objects and
                // arrays stay as JsonElement, and prepare turns them into their JSON text.
                this.params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue());
            }
        }
    }

    public <T> Observable<T> observe(Class<T> clazz) {
        return RequestHelper.requestObservable(this, clazz);
    }
}
