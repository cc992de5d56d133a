/*
 * Checks two shared networking pieces against fixed inputs without a real server. answer turns a
 * JSON string into a BaseResponse and runs it through RxHelper.rxResponse, so each assertion shows
 * which codes yield data and which yield an error message. rxScheduler is checked with the device
 * network switched off. through sends a request down an OkHttp chain whose last interceptor
 * records what TokenInterceptor produced and answers a canned 200, so URL and header rewrites can
 * be read without any socket.
 */
package com.dortanor.zd_common;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dortanor.zd_common.mvp.interceptor.TokenInterceptor;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.rx.RxHelper;
import com.dortanor.zdnews.AppDriver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.*;

/** The answer rules every presenter rests on (RxHelper) and the per-service host rewrite (TokenInterceptor). */
public class RxHelperTest extends AppDriver {

    private static TestObserver<Object> answer(String json) {
        // The TypeToken subclass carries the generic type BaseResponse<Object> to Gson at runtime.
        BaseResponse<Object> response = new Gson().fromJson(json, new TypeToken<BaseResponse<Object>>() {
        }.getType());
        return Observable.just(response).compose(RxHelper.rxResponse()).test();
    }

    @Test
    public void okCodesGiveTheDataAndOthersTheServersMessage() {
        answer("{\"code\":200,\"data\":\"x\"}").assertValue("x");
        answer("{\"code\":1}").assertValue(""); // no data: an empty value, not an error
        // Code 700 does not pass the server's text through: the app's error_not_login string
        // replaces it.
        answer("{\"code\":700,\"msg\":\"请先登录\"}").assertErrorMessage(
                RuntimeEnvironment.getApplication().getString(R.string.error_not_login));
        answer("{\"code\":500,\"msg\":\"库存不足\"}").assertErrorMessage("库存不足");
        // Without msg the error still arrives, but its message is null rather than a default text.
        answer("{\"code\":500}").assertError(e -> e.getMessage() == null);
    }

    @Test
    public void okAnswerKeepsItsDataWhenTheNetworkDropsAfterwards() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network shows that rxResponse judges only the answer and does not
        // look at connectivity.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        answer("{\"code\":200,\"data\":\"x\"}").assertValue("x");
    }

    @Test
    public void noNetworkFailsBeforeSending() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        TestObserver<String> observer = Observable.just("sent").compose(RxHelper.rxScheduler()).test();
        // The error is awaited for up to 5 seconds rather than asserted as soon as test() returns.
        assertTrue(waitFor(() -> observer.errorCount() == 1, 5000));
        observer.assertErrorMessage(RuntimeEnvironment.getApplication().getString(R.string.no_network));
    }

    /** Sends a request through TokenInterceptor and returns the request that would reach the network. */
    private static Request through(Request request) throws Exception {
        List<Request> sent = new ArrayList<>();
        // Application interceptors run in the order they were added, so this second one receives
        // the request as TokenInterceptor left it and answers it itself, and no call leaves the
        // process.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build();
        // close() releases the canned body; the recorded request is the only result that matters.
        client.newCall(request).execute().close();
        return sent.get(0);
    }

    @Test
    public void headerExtendPicksTheServiceHostAndToken() throws Exception {
        // Both tokens are set first so each case below shows which one TokenInterceptor chose.
        CommonConfig.getInstance().setZdUserEntity(new Gson().fromJson("{\"token\":\"user-token\",\"memberInfo\":{}}",
                com.dortanor.zd_common.bean.ZDUserEntity.class));
        CommonConfig.getInstance().setMallUserToken("mall-token");

        Request news = through(new Request.Builder().url("https://api.example:8201/news/setup/version/3?a=1")
                .header("header_extend", "news").build());
        assertEquals("https://www.api.example:8201/zdzx-news/setup/version/3?a=1", news.url().toString());
        assertNull(news.header("header_extend"));
        assertEquals("user-token", news.header("Authorization"));

        // For estate, port 8201 is added where the URL had none and the leading api segment
        // becomes zdzx-smartcommunity; fans turns it into zdzx-focusmember.
        assertEquals("https://www.api.example:8201/zdzx-smartcommunity/owner/house/list", through(new Request.Builder()
                .url("https://api.example/api/owner/house/list").header("header_extend", "estate").build()).url().toString());
        assertEquals("https://www.api.example:8201/zdzx-focusmember/a", through(new Request.Builder()
                .url("https://api.example/api/a").header("header_extend", "fans").build()).url().toString());

        // The mall marker leaves the URL untouched but switches Authorization to the mall token
        // set above.
        Request mall = through(new Request.Builder().url("https://mall-api.example/user-service/goods")
                .header("header_extend", "mall").build());
        assertEquals("https://mall-api.example/user-service/goods", mall.url().toString());
        assertEquals("mall-token", mall.header("Authorization"));

        // Without the marker nothing is rewritten and the user's token is sent.
        Request plain = through(new Request.Builder().url("https://news.example:8201/news-api/list").build());
        assertEquals("https://news.example:8201/news-api/list", plain.url().toString());
        assertEquals("user-token", plain.header("Authorization"));
    }
}
