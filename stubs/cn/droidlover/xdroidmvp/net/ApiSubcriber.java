/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), which no registry serves: only what the app calls. */
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import rx.Subscriber;

/** Turns every failure of a request into a NetError for onFail. */
public abstract class ApiSubcriber<T extends IModel> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ClassCastException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        onFail(error);
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onFail(NetError error);
}
