package Models;

/**
 * One chat message as stored under the database's Chat node. The database maps each child onto
 * these fields through the no-argument constructor.
 */
public class ChatModel {
    private String name, message, image, time, type;

    public ChatModel() {
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
