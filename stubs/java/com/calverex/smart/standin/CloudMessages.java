/*
 * Stand-in for the device-cloud SDK: the message centre of the in-memory cloud: messages for a
 * user (given by the host or a test with CloudStandIn.addMessage), newest first.
 */
package com.calverex.smart.standin;

import java.util.ArrayList;
import java.util.List;

public final class CloudMessages {

    /** One message: for the user uid, with its time (ms), title and text. */
    public static final class Message {
        public final long id;
        public final String uid;
        public final long time;
        public final String title;
        public final String content;

        Message(long id, String uid, long time, String title, String content) {
            this.id = id;
            this.uid = uid;
            this.time = time;
            this.title = title;
            this.content = content;
        }
    }

    private static final List<Message> messages = new ArrayList<>();

    private CloudMessages() {
    }

    public static synchronized Message add(String uid, String title, String content) {
        Message m = new Message(DeviceCloud.nextId(), uid, System.currentTimeMillis(), title, content);
        messages.add(0, m);
        return m;
    }

    /** The signed-in user's messages, newest first. */
    public static synchronized List<Message> forCurrentUser() {
        String uid = CloudAccounts.currentUid();
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (uid != null && uid.equals(m.uid)) {
                list.add(m);
            }
        }
        return list;
    }

    static synchronized void reset() {
        messages.clear();
    }
}
