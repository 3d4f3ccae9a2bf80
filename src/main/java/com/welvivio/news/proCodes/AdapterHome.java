/*
 * Drives a vertical home list whose row kinds are fixed by position: row 0 is an auto-advancing
 * slider, row 1 a sideways strip of label names, row 2 a sideways strip of posts under one label,
 * and every later row a paged list of recent posts. The items list supplies only the row count and
 * the HomeModel each row is bound with. Each holder keeps its own lists, requests posts from the
 * Blogger API when bound, and notifies its inner adapter once the reply has been copied in.
 * Requests are asynchronous, so a row first shows its loading shimmer and fills in when the
 * callback runs.
 */
package com.welvivio.news.proCodes;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.welvivio.news.R;
import com.welvivio.news.Utils.SliderTime;
import com.welvivio.news.activities.LabelActivity;
import com.welvivio.news.activities.LabelPostsActivity;
import com.welvivio.news.adapters.LabelAdapterForHomepage;
import com.welvivio.news.api.BloggerAPI;
import com.welvivio.news.api.Config;
import com.welvivio.news.api.Item;
import com.welvivio.news.api.PostList;
import com.welvivio.news.api.imageResponse;
import com.welvivio.news.models.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only these four codes. onCreateViewHolder and onBindViewHolder must
     * pair each code with the same holder class, or the casts in onBindViewHolder throw
     * ClassCastException.
     */
    private static final int SLIDER = 0;
    private static final int CATEGORY = 1;
    private static final int FEATURED = 2;
    private static final int RECENT = 3;

    private Context context;
    /**
     * Only its size and each row's HomeModel are read. With fewer than four entries the later row
     * kinds do not appear, and each entry past the third adds another recent-posts row.
     */
    private List<HomeModel> items;

    public AdapterHome(Context context, List<HomeModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // holder stays null only for a code outside the four, which getItemViewType never returns.
        // SLIDER rows use FeaturedHolder, and FEATURED rows use LabelHolder.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == SLIDER) {
            view = inflater.inflate(R.layout.list_slider, parent, false);
            holder = new FeaturedHolder(view);
        } else if (viewType == CATEGORY) {
            view = inflater.inflate(R.layout.list_labels_home, parent, false);
            holder = new CateHOlder(view);
        } else if (viewType == FEATURED) {
            view = inflater.inflate(R.layout.list_featured_home, parent, false);
            holder = new LabelHolder(view);
        } else if (viewType == RECENT){
            view = inflater.inflate(R.layout.list_recent, parent, false);
            holder = new RecentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == SLIDER) {
            HomeModel home = items.get(position);
            FeaturedHolder featuredHolder = (FeaturedHolder) holder;
            featuredHolder.setData(home);
        } else if (getItemViewType(position) == RECENT) {
            HomeModel home = items.get(position);
            RecentHolder recentHolder = (RecentHolder) holder;
            recentHolder.setData(home);
        } else if (getItemViewType(position) == FEATURED) {
            HomeModel home = items.get(position);
            LabelHolder labelHolder = (LabelHolder) holder;
            labelHolder.setData(home);
        } else if (getItemViewType(position) == CATEGORY) {
            // The label row takes no HomeModel; its content is fixed inside CateHOlder.setData.
            CateHOlder cateHOlder = (CateHOlder) holder;
            cateHOlder.setData();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone, so reordering items never changes which row kind
        // appears where.
        if (position == 0) return SLIDER;
        else if (position ==1)return CATEGORY;
        else if (position==2)return FEATURED;
        return RECENT;
    }




    /**
     * Slider row. post is the adapter's data list, so items are appended to it in place and never
     * replaced.
     */
    class FeaturedHolder extends RecyclerView.ViewHolder {

        ViewPager pagerSlider;
        TabLayout indikator;
        SliderAdaptar adapter;
        /**
         * The same list object is handed to every SliderAdaptar and every SliderTime task, so
         * additions reach them without copying.
         */
        List<CategoryList> post = new ArrayList<>();
        /**
         * Holds only the raw items of the latest good reply.
         */
        List<Item> sliderItems = new ArrayList<>();
        ShimmerRecyclerView loading;
        Timer timer;

        FeaturedHolder(@NonNull View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.shimmer3);
            // This adapter is never attached; setData makes the one the pager actually uses.
            adapter = new SliderAdaptar(context, post);
            pagerSlider = itemView.findViewById(R.id.vp_slider);
            indikator = itemView.findViewById(R.id.indicator_slider);


        }

        /**
         * Every bind makes a new adapter, issues a new request and starts a new Timer in place of
         * the one before; fetched posts already in post are not added again.
         */
        void setData(HomeModel home) {


            adapter = new SliderAdaptar(context, post);

            pagerSlider.setAdapter(adapter);
            // setupWithViewPager builds the indicator tabs from the pager's adapter, so it must
            // come after setAdapter.
            indikator.setupWithViewPager(pagerSlider);
            setPost();

            // Cancelling first keeps one advancing task per holder. Otherwise each rebind would
            // add another task, and the slides would advance more often.
            if (timer != null) timer.cancel();
            timer = new Timer();
            // First slide advance comes after 4 s, then one every 6 s. The task gets the live
            // post list, which may still be empty when it first runs.
            timer.scheduleAtFixedRate(new SliderTime.time(context, pagerSlider, post), 4000, 6000);
        }

        private void setPost() {
            // The shimmer stays visible until a good reply arrives. A reply with no body or with
            // hasError() true, or a failure, leaves it shown.
            loading.setVisibility(View.VISIBLE);
            String URL = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/?fetchImages=true&labels=allcinema&key=YOUR_API_KEY";
            Call<PostList> postList = Config.getService().getPostList(URL);
            postList.enqueue(new Callback<PostList>() {
                @Override
                public void onResponse(@NonNull Call<PostList> call, @NonNull Response<PostList> response) {
                    PostList postLists = response.body();

                    if (postLists != null && response.body() != null && !postLists.hasError()) {

                        // hasError() has ruled out an empty result; a post without images gets an
                        // empty thumbnail, which the slide shows as its placeholder. Only this
                        // response's posts are converted; those already in post are skipped.
                        sliderItems.clear();
                        sliderItems.addAll(postLists.getItems());
                        loading.setVisibility(View.GONE);
                        Log.d("TAG", "onResponse: " + sliderItems.get(0).getTitle());

                        for (int i = 0; i < sliderItems.size(); i++) {
                            List<imageResponse> images = sliderItems.get(i).getImages();
                            String thumbnail = images == null || images.isEmpty() ? "" : images.get(0).getUrl();
                            Log.d("TAG", "onResponse: " + thumbnail);
                            CategoryList item = new CategoryList(sliderItems.get(i).getId(), thumbnail,
                                    sliderItems.get(i).getPublished(), sliderItems.get(i).getTitle(), sliderItems.get(i).getContent());
                            // A refetch of the same ids adds nothing, so the slide count grows
                            // only when new ids appear.
                            if (!isExist(item.getId())) post.add(item);

                            // This runs once per item inside the loop, so the pager and its
                            // indicator refresh after each addition.
                            adapter.notifyDataSetChanged();


                        }
                    } else loading.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailure(@NonNull Call<PostList> call, @NonNull Throwable t) {

                }
            });
        }

        /**
         * Looks up whether a post id is already in post.
         */
        private boolean isExist(String id) {
            // id must not be null, because equals is called on it. A null id stored in post just
            // never matches.
            for (int i = 0; i < post.size(); i++) {
                if (id.equals(post.get(i).getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Row 1: a sideways strip of fixed label names, plus a link to the full label screen.
     */
    class CateHOlder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        TextView txtSeeAll;


        CateHOlder(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv_label_homepage);
            txtSeeAll = itemView.findViewById(R.id.tv_see_all);


        }

        /**
         * Runs on every bind. A fresh list of 34 fixed names, in display order, and a fresh
         * adapter replace the ones from the previous bind.
         */
        void setData() {
            ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
            dataModelArrayList.add(new DataModel("andrea"));
            dataModelArrayList.add(new DataModel("anjali"));
            dataModelArrayList.add(new DataModel("Anushka Shetty"));
            dataModelArrayList.add(new DataModel("arya"));
            dataModelArrayList.add(new DataModel("catherine Tresa"));
            dataModelArrayList.add(new DataModel("Dhanush"));
            dataModelArrayList.add(new DataModel("G V Prakash"));
            dataModelArrayList.add(new DataModel("Hansika"));
            dataModelArrayList.add(new DataModel("Harish"));
            dataModelArrayList.add(new DataModel("jai"));
            dataModelArrayList.add(new DataModel("jiiva news"));
            dataModelArrayList.add(new DataModel("Kajal Agarwal"));
            dataModelArrayList.add(new DataModel("karthi  News"));
            dataModelArrayList.add(new DataModel("Kayal Anandi"));
            dataModelArrayList.add(new DataModel("keerthi suresh"));
            dataModelArrayList.add(new DataModel("lakshmi menon"));
            dataModelArrayList.add(new DataModel("nayanthara"));
            dataModelArrayList.add(new DataModel("Poorna"));
            dataModelArrayList.add(new DataModel("Rakul preet"));
            dataModelArrayList.add(new DataModel("Ramya pandian"));
            dataModelArrayList.add(new DataModel("samantha"));
            dataModelArrayList.add(new DataModel("shruthi"));
            dataModelArrayList.add(new DataModel("sridivya"));
            dataModelArrayList.add(new DataModel("srinath"));
            dataModelArrayList.add(new DataModel("surya"));
            dataModelArrayList.add(new DataModel("welvivio"));
            dataModelArrayList.add(new DataModel("trisha"));
            dataModelArrayList.add(new DataModel("vijay antony"));
            dataModelArrayList.add(new DataModel("Vikram"));
            dataModelArrayList.add(new DataModel("sivakarthikeyan"));
            dataModelArrayList.add(new DataModel("cinema news"));
            dataModelArrayList.add(new DataModel("Thala"));
            dataModelArrayList.add(new DataModel("vijay"));
            dataModelArrayList.add(new DataModel("vijaysethupathi"));

            LabelAdapterForHomepage adapterForHomepage = new LabelAdapterForHomepage(context, dataModelArrayList);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(adapterForHomepage);

            txtSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The see-all link opens LabelActivity with no extras.
                    Intent intent = new Intent(context, LabelActivity.class);
                    context.startActivity(intent);
                }
            });


        }
    }

    /**
     * Row 2: a sideways strip of post cards for one fixed label. Its adapter and layout manager
     * are set once in the constructor, and each bind fetches again.
     */
    class LabelHolder extends RecyclerView.ViewHolder {
        ShimmerRecyclerView loading;
        TextView judul, seeAll;
        RecyclerView rv;
        AdapterLabel adapter;
        LinearLayoutManager manager;
        /**
         * Attached to adapter once in the constructor. setPost refills this same list object, so
         * notifyDataSetChanged is enough for the adapter to show the new posts.
         */
        List<CategoryList> post = new ArrayList<>();
        /**
         * This field hides the outer adapter's items list. Inside LabelHolder, items means these
         * raw API posts, so clearing it leaves the home rows untouched.
         */
        List<Item> items = new ArrayList<>();

        LabelHolder(@NonNull View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.shimmer2);
            judul = itemView.findViewById(R.id.tv_home3);
            rv = itemView.findViewById(R.id.rv_label);
            seeAll = itemView.findViewById(R.id.tv_see_all);
            adapter = new AdapterLabel(context, post);
            manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }

        void setData(HomeModel home) {

            // The title comes from the row's HomeModel, but the posts shown do not depend on it.
            judul.setText(home.getJudul());
            seeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, LabelPostsActivity.class);
                    // The extra key is "lebel", spelled as written; its value is the same label
                    // string the fetch URL filters on.
                    i.putExtra("lebel", "சினிமா செய்திகள்");
                    Log.d("TAG", "onClick:  lebel");
                    context.startActivity(i);
                }
            });
            setPost();
        }

        private void setPost() {
            loading.setVisibility(View.VISIBLE);
            String URL = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/?fetchImages=true&labels=சினிமா செய்திகள்&key=YOUR_API_KEY";
            Call<PostList> postList = Config.getService().getPostList(URL);
            // log the request without the API key
            Log.d("TAG", "setPost: " + URL.substring(0, URL.indexOf("&key=")));
            postList.enqueue(new Callback<PostList>() {
                @Override
                public void onResponse(@NonNull Call<PostList> call, @NonNull Response<PostList> response) {
                    PostList postLists = response.body();

                    if (postLists != null && response.body() != null && !postLists.hasError()) {

                        // A rebind's fetch replaces what an earlier bind put in items and post.
                        items.clear();
                        post.clear();
                        items.addAll(postLists.getItems());
                        loading.setVisibility(View.GONE);


                        // A post's first image becomes the card thumbnail; a post without images
                        // gets an empty one.
                        for (int i = 0; i < items.size(); i++) {
                            List<imageResponse> images = items.get(i).getImages();
                            CategoryList item = new CategoryList(items.get(i).getId(), images == null || images.isEmpty() ? "" : images.get(0).getUrl(),
                                    items.get(i).getPublished(), items.get(i).getTitle(), items.get(i).getContent());
                            post.add(item);
                        }
                        // There is one refresh after the loop, unlike the slider, which refreshes
                        // per item.
                        adapter.notifyDataSetChanged();
                    } else loading.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailure(@NonNull Call<PostList> call, @NonNull Throwable t) {

                }
            });
        }


    }
    /**
     * Recent-posts row: an in-place list that grows one Blogger page at a time through the load
     * button.
     */
    class RecentHolder extends RecyclerView.ViewHolder {
        ShimmerRecyclerView loading;
        TextView judul;
        RecyclerView rv;
        AdapterRecent adapter;
        LinearLayoutManager manager;
        /**
         * Holds every page fetched so far, in fetch order, and is only ever appended to.
         */
        List<ItemBlog> post = new ArrayList<>();
        /**
         * Paging cursor. "" means the first page has not been fetched; after that it holds the
         * last nextPageToken received. It is only ever assigned non-null values.
         */
        String next_token="";

        Button btnLoad;

        RecentHolder(@NonNull View itemView) {
            super(itemView);
            btnLoad=itemView.findViewById(R.id.btnLoadpost);
            loading = itemView.findViewById(R.id.shimmer1);
            judul = itemView.findViewById(R.id.tv_home2);
            rv = itemView.findViewById(R.id.rv_recent);
            adapter = new AdapterRecent(context,post);
            manager = new LinearLayoutManager(context);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }

        void setData(HomeModel home) {
            // A tap hides the button while its page loads, so it cannot request the same page
            // twice at once.
            btnLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading.setVisibility(View.VISIBLE);
                    btnLoad.setVisibility(View.GONE);
                    setPost();
                }
            });

           judul.setText("welvivio");
            // A rebind keeps the pages already loaded; only an empty row fetches the first page.
            if (post.isEmpty()) setPost();
        }

        private void setPost() {
            loading.setVisibility(View.VISIBLE);
            // Worked: the first call uses the base URL. If the reply carries token T, T is stored,
            // and the next tap requests the base URL plus "&pageToken=T". A reply without a token
            // ends paging.
            boolean isFirstPage=next_token.equals("");
            String URL="https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/?fetchImages=true&labels=welvivio&key=YOUR_API_KEY";
            if (!isFirstPage) {
                URL = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/?fetchImages=true&labels=welvivio&key=YOUR_API_KEY" + "&pageToken=" + next_token;

                loading.setVisibility(View.VISIBLE);
            }
            if (next_token==null){
                return;
            }

            // This row uses BloggerAPI and the proCodes PostList type, not Config and the api
            // PostList the other rows use, so its items go into post without conversion.
            Call<com.welvivio.news.proCodes.PostList> call = BloggerAPI.getService().getPostList(URL);
            call.enqueue(new Callback<com.welvivio.news.proCodes.PostList>() {
                @Override
                public void onResponse(@NonNull Call<com.welvivio.news.proCodes.PostList> call, @NonNull Response<com.welvivio.news.proCodes.PostList> response) {
                    com.welvivio.news.proCodes.PostList result = response.body();
                    if (result != null && result.getItems()!=null) {
                        // New posts go after the existing ones, so earlier pages keep their
                        // positions.
                        post.addAll(result.getItems());
                        adapter.notifyDataSetChanged();
                        loading.setVisibility(View.GONE);
                        if (result.getNextPageToken()!=null) {
                            next_token = result.getNextPageToken();
                            btnLoad.setVisibility(View.VISIBLE);
                            btnLoad.setText("LOAD MORE");
                        }else {
                            // With no further token, the button stays visible but disabled and
                            // shows the end text.
                            btnLoad.setEnabled(false);
                            btnLoad.setVisibility(View.VISIBLE);
                            btnLoad.setText("ALL Post Loaded ");
                        }

                    } else {
                        // A reply without a body or items hides the shimmer and shows the end text
                        // on the button; next_token keeps its previous value.
                        Log.e("Constraints", "onResponse: no item");
                        btnLoad.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        btnLoad.setVisibility(View.VISIBLE);
                        btnLoad.setText("All Post Loaded");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<com.welvivio.news.proCodes.PostList> call, @NonNull Throwable t) {
                    // The failure is only logged; the shimmer and the button are left as they
                    // were.
                    Log.e("Constraints", "onFailure: ", t);
                }
            });
        }
    }
}
