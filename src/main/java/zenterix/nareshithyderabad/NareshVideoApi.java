/*
 * Lazily builds a Retrofit client for the YouTube Data API v3 base URL, with Gson conversion, and
 * keeps it in a static field for reuse. Each RetrofitArrayApi call takes its URL through @Url, so
 * callers supply the query. Responses are parsed into playlist, video or watch-time models.
 */
package zenterix.nareshithyderabad;

import NareshVideos.NareshVideo;

import PlayLists.NareshPlayList;

import WatchTimes.NareshWatchTime;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class NareshVideoApi {
    public static String url="https://www.googleapis.com/youtube/v3/";
    public static RetrofitArrayApi retrofitArrayApi=null;

    public static RetrofitArrayApi getApi()
    {
        // Built on the first call; later calls return the stored instance.
        if(retrofitArrayApi==null)
            retrofitArrayApi=new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitArrayApi.class);

        return retrofitArrayApi;
    }
    interface RetrofitArrayApi{
        @GET
        Call<NareshPlayList> getPlaylist(@Url String url);
        @GET
        Call<NareshVideo> getVideo(@Url String url);
        @GET
        Call<NareshWatchTime> getTime(@Url String url);
    }
}
