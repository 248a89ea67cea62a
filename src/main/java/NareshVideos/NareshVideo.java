/*
 * Gson fills these nested classes from the playlistItems JSON, and callers walk it as items, then
 * each item's snippet for the title, then the snippet's resourceId for the video id, as
 * ShowVideoList does. Any field whose key is absent from the JSON stays null.
 */
package NareshVideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the YouTube Data API's playlistItems answer: each video's title and id.
 */
public class NareshVideo {

    @SerializedName("items")
    @Expose
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public static class Item {

        @SerializedName("snippet")
        @Expose
        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {

        @SerializedName("title")
        @Expose
        private String title;

        /**
         * The video id sits one level below the snippet, inside resourceId, not in the snippet
         * itself.
         */
        @SerializedName("resourceId")
        @Expose
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class ResourceId {

        @SerializedName("videoId")
        @Expose
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
