/*
 * Gson maps the videos answer into items, each pairing a video id with its contentDetails duration
 * text. ShowVideoList matches these ids against the playlist's ids before passing the duration to
 * readable, so the answer's order need not follow the request's.
 */
package WatchTimes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the YouTube Data API's videos answer: each video's id and ISO 8601 duration.
 */
public class NareshWatchTime {

    @SerializedName("items")
    @Expose
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public static class Item {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("contentDetails")
        @Expose
        private ContentDetails contentDetails;

        public String getId() {
            return id;
        }

        public ContentDetails getContentDetails() {
            return contentDetails;
        }
    }

    public static class ContentDetails {

        @SerializedName("duration")
        @Expose
        private String duration;

        public String getDuration() {
            return duration;
        }
    }
}
