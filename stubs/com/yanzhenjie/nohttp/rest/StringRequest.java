/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A request whose reply is text in the charset its Content-Type names (UTF-8 when none). */
public class StringRequest extends RestRequest<String> {
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    public static String parseResponseString(Headers headers, byte[] body) {
        if (body == null || body.length == 0) {
            return "";
        }
        String contentType = headers == null ? null : headers.getContentType();
        Matcher matcher = CHARSET.matcher(contentType == null ? "" : contentType);
        Charset charset = matcher.find() ? Charset.forName(matcher.group(1).replace("\"", "")) : Charset.forName("UTF-8");
        return new String(body, charset);
    }

    @Override
    public String parseResponse(Headers headers, byte[] body) {
        return parseResponseString(headers, body);
    }
}
