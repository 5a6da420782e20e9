// Stand-in for Firebase's push message: its data map and the title of its notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Firebase offers no such constructor: real messages come from the service or
     * RemoteMessage.Builder.
     */
    public RemoteMessage(Map<String, String> data, String title) {
        this.data = data;
        this.notification = title == null ? null : new Notification(title);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
