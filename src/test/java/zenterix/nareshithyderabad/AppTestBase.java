package zenterix.nareshithyderabad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves what a test writes into its data folder from a server on this machine, points the app
 * at it, and starts each test with an empty database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected MockWebServer server;

    static {
        // Retrofit hands its answers to the main thread only on Android, which it knows by this.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(data.getRoot());
        WPApi.host = server.url("/").toString();
        NareshVideoApi.url = server.url("/youtube/v3/").toString();
        NareshVideoApi.retrofitArrayApi = null;
        // Robolectric creates no content provider by itself; the phone would create Picasso's.
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Writes data/<path>.json for the server to answer. */
    protected void serve(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        if (!condition.call()) throw new AssertionError("timed out");
    }
}
