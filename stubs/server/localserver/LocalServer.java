// Stand-in for the course site's WordPress REST API and the YouTube Data API, which can't be
// reached here: a local server (okhttp's MockWebServer) that answers from a data folder.
package localserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers .../pages/{id} and .../posts/{id} from pages/{id}.json and posts/{id}.json,
 * .../playlists?channelId=X from playlists/X.json, .../playlistItems?playlistId=X from
 * playlistItems/X.json, and .../videos?id=a,b from videos/a.json and videos/b.json joined as
 * {"items":[…]}. An id the folder doesn't hold gets 404; videos leaves unknown ids out, as YouTube
 * does. The API key is not checked.
 */
public class LocalServer extends Dispatcher {
    private final File data;

    public LocalServer(File data) {
        this.data = data;
    }

    /** Starts a server on this machine's loopback that answers from the given data folder. */
    public static MockWebServer start(File data) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new LocalServer(data));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        String last = path.get(path.size() - 1);
        String parent = path.size() > 1 ? path.get(path.size() - 2) : "";
        String body = null;
        if (parent.equals("pages") || parent.equals("posts")) body = read(parent, last);
        else if (last.equals("playlists")) body = read(last, url.queryParameter("channelId"));
        else if (last.equals("playlistItems")) body = read(last, url.queryParameter("playlistId"));
        else if (last.equals("videos") && url.queryParameter("id") != null) {
            List<String> items = new ArrayList<>();
            for (String id : url.queryParameter("id").split(",")) {
                String item = read(last, id);
                if (item != null) items.add(item);
            }
            body = "{\"items\":[" + String.join(",", items) + "]}";
        }
        if (body == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private String read(String folder, String id) {
        File file = new File(data, folder + "/" + id + ".json");
        if (id == null || !id.matches("[\\w-]+") || !file.isFile()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
