/*
 * Rewrites each outgoing OkHttp request before it is sent. It reads a routing header, picks the
 * Authorization token and, for some header values, moves the request to another scheme, host, port
 * and first path segment. With no routing header the request keeps its URL and carries the main
 * user token from CommonConfig. The mall value swaps in the mall token instead. Every recognised
 * branch strips the routing header before sending, and the Authorization header is set on every
 * request at the end.
 */
package com.dortanor.zd_common.mvp.interceptor;

import androidx.annotation.NonNull;

import com.dortanor.zd_common.CommonConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request oldRequest = chain.request();
        HttpUrl httpUrl = oldRequest.url();
        Request.Builder builder = oldRequest.newBuilder();


        // Splitting the literal at the colon gives the header name before it and the expected
        // value after it. Only the first value of that header is compared, so a second value under
        // the same name is ignored.
        List<String> urlNamelist = oldRequest.headers("header_extend:mall".split(":")[0]);
        // Default token, kept unless the mall branch replaces it; news, estate, user and fans
        // requests all send this one.
        String token = CommonConfig.getInstance().getZdUserToken();
        if (!urlNamelist.isEmpty()) {
            //商城
            if ("header_extend:mall".split(":")[1].equals(urlNamelist.get(0))) {//使用商城的token
                builder.removeHeader("header_extend:mall".split(":")[0]);
                token = CommonConfig.getInstance().getMallUserToken();
                //新闻
            } else if ("header_extend:news".split(":")[1].equals(urlNamelist.get(0))) { //替换 newsBaseUrl 动态替换 baseUrl
                builder.removeHeader("header_extend:mall".split(":")[0]);

                HttpUrl newsBaseUrl = HttpUrl.parse("https://www.api.example:8201/zdzx-news/");
                // setEncodedPathSegment(0, ...) replaces only the first path segment and keeps the
                // rest and the query. For example, /x/list?page=2 becomes /zdzx-news/list?page=2
                // on the base URL's scheme, host and port.
                httpUrl = httpUrl.newBuilder()
                        .scheme(newsBaseUrl.scheme())
                        .host(newsBaseUrl.host())
                        .port(newsBaseUrl.port())
                        .setEncodedPathSegment(0, "zdzx-news")
                        .build();

                //物业
            } else if ("header_extend:estate".split(":")[1].equals(urlNamelist.get(0))) {//替换物业的 baseUrl 动态替换 baseUrl
                builder.removeHeader("header_extend:mall".split(":")[0]);
                HttpUrl estateBaseUrl = HttpUrl.parse("https://www.api.example:8201/uu-userservice/");
                // Scheme, host and port come from the parsed base URL, while the first path
                // segment is set to the literal below rather than taken from that URL's path.
                httpUrl = httpUrl.newBuilder()
                        .scheme(estateBaseUrl.scheme())
                        .host(estateBaseUrl.host())
                        .port(estateBaseUrl.port())
                        .setEncodedPathSegment(0, "zdzx-smartcommunity")
                        .build();

                //用户
            } else if ("header_extend:user".split(":")[1].equals(urlNamelist.get(0))) {//替换用户的 baseUrl 动态替换 baseUrl
                builder.removeHeader("header_extend:mall".split(":")[0]);

                HttpUrl userBaseUrl = HttpUrl.parse("https://www.api.example:8201/zdzx-user/");
                httpUrl = httpUrl.newBuilder()
                        .scheme(userBaseUrl.scheme())
                        .host(userBaseUrl.host())
                        .port(userBaseUrl.port())
                        .setEncodedPathSegment(0, "zdzx-user")
                        .build();

                //粉丝
            } else if ("header_extend:fans".split(":")[1].equals(urlNamelist.get(0))) {//替换粉丝的 baseUrl 动态替换 baseUrl
                builder.removeHeader("header_extend:mall".split(":")[0]);

                HttpUrl fansBaseUrl = HttpUrl.parse("https://www.api.example:8201/zdzx-focusmember/");
                httpUrl = httpUrl.newBuilder()
                        .scheme(fansBaseUrl.scheme())
                        .host(fansBaseUrl.host())
                        .port(fansBaseUrl.port())
                        .setEncodedPathSegment(0, "zdzx-focusmember")
                        .build();

            }


        }
        // header() replaces any Authorization value already on the request instead of adding a
        // second one. A routing value that matches no branch leaves both the routing header and
        // the URL as they were.
        Request newRequest = builder.url(httpUrl).
                header("Authorization", token).
                build();
        return chain.proceed(newRequest);
    }
}
