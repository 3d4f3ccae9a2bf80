package com.welvivio.news.api;

import com.welvivio.news.proCodes.CommentList;
import com.welvivio.news.proCodes.ItemBlog;
import com.welvivio.news.proCodes.PostList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit service for posts read as {@link ItemBlog}, a single post and a post's comments, on
 * the same client as {@link Config}.
 */
public class BloggerAPI {

    public interface BlogService {
        @GET
        Call<PostList> getPostList(@Url String url);

        @GET
        Call<ItemBlog> getPostDetail(@Url String url);

        @GET
        Call<CommentList> getComments(@Url String url);
    }

    /**
     * This uses Config's client, so its host rewrite applies here too.
     */
    public static BlogService getService() {
        return Config.retrofit.create(BlogService.class);
    }
}
