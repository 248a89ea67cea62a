/*
 * Gson builds one of these for each entry in the playlists answer's items array. The nested
 * Snippet, Thumbnails, Medium and ContentDetails classes mirror the JSON's nesting, so a caller
 * reaches the picture link through getSnippet().getThumbnails().getMedium().getUrl().
 * VideoPlayList's search reads getSnippet().getTitle() on each item.
 */
package PlayLists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One playlist: its id, its snippet (title, publishing date, thumbnails) and its video count.
 */
public class Item {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    @SerializedName("contentDetails")
    @Expose
    private ContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Snippet {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("publishedAt")
        @Expose
        private String publishedAt;

        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getPublishedAt() {
            return publishedAt;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {

        /**
         * Only the medium thumbnail size is mapped, and Gson skips the other sizes in the answer.
         */
        @SerializedName("medium")
        @Expose
        private Medium medium;

        public Medium getMedium() {
            return medium;
        }
    }

    public static class Medium {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ContentDetails {

        /**
         * Integer rather than int, so a missing itemCount stays null instead of becoming 0.
         */
        @SerializedName("itemCount")
        @Expose
        private Integer itemCount;

        public Integer getItemCount() {
            return itemCount;
        }
    }
}
