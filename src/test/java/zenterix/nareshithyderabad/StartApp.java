package zenterix.nareshithyderabad;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.squareup.picasso.PicassoProvider;

import localserver.LocalServer;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): does the phone's part. It serves stubs/data on this
 * machine, points the app at it, opens the launcher, prints the Courses page one line a row and
 * saves the window as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Retrofit hands its answers to the main thread only on Android, which it knows by this.
        System.setProperty("java.vm.name", "Dalvik");
        MockWebServer server = LocalServer.start(new File("stubs/data"));
        WPApi.host = server.url("/").toString();
        NareshVideoApi.url = server.url("/youtube/v3/").toString();

        // Robolectric creates no content provider by itself; the phone would create Picasso's.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignUp home = Robolectric.buildActivity(SignUp.class).setup().get();
        RecyclerView courses = home.findViewById(R.id.itemsRecyclerView);
        for (int i = 0; i < 100 && courses.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView.Adapter adapter = courses.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(courses, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            StringBuilder line = new StringBuilder();
            texts(holder.itemView, line);
            System.out.println(line.length() == 0 ? "[ad]" : line.toString().trim());
        }

        View window = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
        server.shutdown();
    }

    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView)
            line.append(((TextView) view).getText().toString().replaceAll("\\s+", " ").trim()).append(" | ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), line);
    }
}
