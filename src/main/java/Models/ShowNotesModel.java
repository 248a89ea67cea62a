package Models;

/**
 * A note's title and the link that opens it.
 */
public class ShowNotesModel {
    private String title, urls;

    public ShowNotesModel(String title, String urls) {
        this.title = title;
        this.urls = urls;
    }

    public String getTitle() {
        return title;
    }

    public String getUrls() {
        return urls;
    }
}
