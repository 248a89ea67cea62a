// Stand-in for Firebase Cloud Messaging's RemoteMessage: an optional notification part plus data.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Notification notification;
    private final Map<String, String> data;

    /** A null title and body make a data-only message, whose getNotification() is null. */
    public RemoteMessage(String title, String body, Map<String, String> data) {
        this.notification = title == null && body == null ? null : new Notification(title, body);
        this.data = data == null ? new HashMap<String, String>() : data;
    }

    public Notification getNotification() { return notification; }

    public Map<String, String> getData() { return data; }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
