package com.welvivio.news.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit service for the posts lists read as {@link PostList}. Callers pass whole request URLs;
 * the shared client sends each one to the API root named by the system property "blogger.api"
 * (scheme, host and port replaced, path and query kept), by default the Blogger server itself.
 */
public class Config {
    public static final String BASE_URL = "https://www.googleapis.com/blogger/v3/";

    public interface PostService {
        @GET
        Call<PostList> getPostList(@Url String url);
    }

    static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so a changed value applies from the next
            // call. An invalid value makes HttpUrl.get throw.
            HttpUrl api = HttpUrl.get(System.getProperty("blogger.api", "https://www.googleapis.com/"));
            HttpUrl url = request.url().newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }).build();

    static final Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build();

    public static PostService getService() {
        return retrofit.create(PostService.class);
    }
}
