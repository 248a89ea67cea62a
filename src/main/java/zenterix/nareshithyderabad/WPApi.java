package zenterix.nareshithyderabad;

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
 * Builds one shared Retrofit client for the course site's WordPress REST API on first use. The
 * callers pass whole URLs.
 */
public class WPApi {
    /**
     * When set (e.g. "http://127.0.0.1:8080/"), requests go to this host instead of the one in the
     * callers' URLs; unset, they go where the URLs say.
     */
    public static String host=null;
    public static RetrofitArrayApi retrofitArrayApi=null;

    public static RetrofitArrayApi getApi()
    {
        if(retrofitArrayApi==null) {
            OkHttpClient client=new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request=chain.request();
                    if(host!=null) {
                        HttpUrl to=HttpUrl.get(host);
                        request=request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            retrofitArrayApi=new Retrofit.Builder().baseUrl("https://learnwell.example/").client(client).addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitArrayApi.class);
        }
        return retrofitArrayApi;
    }
    interface RetrofitArrayApi{
        @GET
        Call<NareshApi> getPost(@Url String url);
    }
}
