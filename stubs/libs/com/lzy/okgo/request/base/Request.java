// Stand-in for OkGo's Request (not served by the registry): runs one call over OkHttp on its background threads and
// reports onStart, progress, onSuccess/onError and onFinish on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        okhttp3.Request request = generateRequest(new okhttp3.Request.Builder().url(url).tag(tag)).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    finish(main, callback, new Response<T>(null, e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Every status outside 200–299 is turned into an error here before the body is
                // converted; OkGo itself stops only at 404 and 5xx and converts the other
                // responses.
                try (okhttp3.Response raw = response) {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    T body = callback.convertResponse(raw);
                    finish(main, callback, new Response<>(body, null, raw));
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        finish(main, callback, new Response<T>(null, e, response));
                    }
                }
            }
        });
    }

    private static <T> void finish(Handler main, Callback<T> callback, Response<T> response) {
        main.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
