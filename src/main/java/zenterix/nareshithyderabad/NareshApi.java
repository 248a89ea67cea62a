package zenterix.nareshithyderabad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a WordPress REST post or page: its rendered title and content, and its meta.
 */
public class NareshApi {

    @SerializedName("title")
    @Expose
    private Rendered title;

    @SerializedName("content")
    @Expose
    private Rendered content;

    @SerializedName("meta")
    @Expose
    private Meta meta;

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Rendered {

        @SerializedName("rendered")
        @Expose
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }
}
