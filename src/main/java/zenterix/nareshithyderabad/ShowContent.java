package zenterix.nareshithyderabad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowContent extends AppCompatActivity {
    /*Global Variables*/
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_content);

        setSupportActionBar(findViewById(R.id.contenttool));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.spin_kit);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.contentweb);
        /*Initializing end here*/



        /*Loading Content infor Starts here*/


        final String url = "https://learnwell.example/wp-json/wp/v2/posts/"+getIntent().getIntExtra("postid",-1);
        WPApi.getApi().getPost(url).enqueue(new Callback<NareshApi>() {
            @Override
            public void onResponse(@NonNull Call<NareshApi> call, @NonNull Response<NareshApi> response) {
                // An error status, such as 404 for a missing post, has no body.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                getSupportActionBar().setTitle(response.body().getTitle().getRendered());
                String contentdata = response.body().getContent().getRendered();
                Log.d("Content555",contentdata);
                // Without DOTALL, .*? stays within one line and stops at the first </div>. For
                // example, "<div>a</div>b<div>c</div>" leaves b.
                contentdata=contentdata.replaceAll("<div.*?</div>","");
                // Order matters: h3 becomes h4 first, then h2 becomes h3, and only those new h3
                // tags get the style. So <h2>T</h2> becomes a centred red <h3>. Only the tags
                // change, not "h2" or "h3" in the text, links or attributes.
                contentdata=contentdata.replaceAll("<(/?)h3","<$1h4").replaceAll("<(/?)h2","<$1h3").replaceAll("<h3","<h3 style=\"text-align: center; color:red\"");
                contentdata=contentdata.replaceAll("<div.*?</div>","");
                Log.d("Content",contentdata);
                // The base URL lets relative links and images resolve. The style keeps images
                // within the view's width.
                webView.loadDataWithBaseURL("http://www.learnwell.example","<style>img{display: inline;height: auto;max-width: 100%;}</style>"+contentdata,"text/html","UTF-8",null);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<NareshApi> call, Throwable throwable) {
                // Every failure, an error status included, is reported as a missing connection.
                progressBar.setVisibility(View.GONE);
                Toast toast = Toast.makeText(ShowContent.this,"No Internet connection",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();

            }
        });


    }


}
