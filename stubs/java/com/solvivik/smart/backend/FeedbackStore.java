/*
 * Stand-in for the app's backend, help-centre part (FeedbackApi and the FAQ vote of ApiService):
 * FAQ types and entries from the seed ("feedback" in stubs/backend/seed.json), search over them,
 * view counts (the "questionHits" dash records added to the seeded count), one vote per user and
 * entry, ticket types, and the tickets users submit with their replies and status. Part of
 * BackendStore (BackendStore.feedback()); BackendServer serves it.
 */
package com.solvivik.smart.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FeedbackStore {

    /** Ticket states as the app reads them: 1 new, 2 processing, 3 replied, 4 resolved. */
    public static final int NEW = 1;
    public static final int PROCESSING = 2;
    public static final int REPLIED = 3;
    public static final int RESOLVED = 4;

    public static class FaqType {
        long id;
        String name;
        String icon;
        int sort;
    }

    public static class Faq {
        long id;
        long typeId;
        String title;
        String answer;
        /** "1" for a popular entry. */
        String isHot;
        long hits;
        int sort;
    }

    public static class OrderType {
        String name;
        String value;
    }

    /** The seed's "feedback" section. */
    static class Data {
        List<FaqType> types = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        List<OrderType> orderTypes = new ArrayList<>();
    }

    public static class Message {
        public final List<String> attachments;
        public final String content;
        public final String sendTime;
        public final String sendType;
        public final String sendUserId;

        Message(List<String> attachments, String content, String sendType, String sendUserId) {
            this.attachments = attachments;
            this.content = content;
            this.sendTime = String.valueOf(System.currentTimeMillis());
            this.sendType = sendType;
            this.sendUserId = sendUserId;
        }
    }

    public static class Ticket {
        public final long id;
        public final String orderNo;
        public final String userId;
        public final String orderKey;
        public final String description;
        public final String devId;
        public final String email;
        public final String mallOrderNo;
        public final String occurrenceTime;
        public final List<String> attachments;
        public final String createTime;
        public int status = NEW;
        public final List<Message> messages = new ArrayList<>();

        Ticket(long id, String userId, String orderKey, String description, String devId, String email,
               String mallOrderNo, String occurrenceTime, List<String> attachments) {
            this.id = id;
            this.orderNo = String.format(Locale.ROOT, "FB%08d", id);
            this.userId = userId;
            this.orderKey = orderKey;
            this.description = description;
            this.devId = devId;
            this.email = email;
            this.mallOrderNo = mallOrderNo;
            this.occurrenceTime = occurrenceTime;
            this.attachments = attachments;
            this.createTime = String.valueOf(System.currentTimeMillis());
        }
    }

    private final BackendStore store;
    private final Data data;
    /** faq id -> user id -> vote ("1" resolved, "0" unresolved). */
    private final Map<Long, Map<String, String>> votes = new HashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private long ticketSeq = 1;

    FeedbackStore(BackendStore store, Data data) {
        this.store = store;
        this.data = data == null ? new Data() : data;
    }

    // ---- FAQ ----

    public synchronized List<Map<String, Object>> types() {
        List<FaqType> sorted = new ArrayList<>(data.types);
        sorted.sort(Comparator.comparingInt(t -> t.sort));
        List<Map<String, Object>> list = new ArrayList<>();
        for (FaqType type : sorted) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", type.id);
            row.put("name", type.name);
            row.put("icon", type.icon);
            row.put("sort", type.sort);
            list.add(row);
        }
        return list;
    }

    /** Every entry, most viewed first. */
    public synchronized List<Map<String, Object>> popular() {
        List<Faq> list = new ArrayList<>(data.faqs);
        list.sort(Comparator.comparingLong((Faq f) -> hits(f)).reversed());
        return rows(list);
    }

    /** Entries of a type: kind 1 its popular ones, most viewed first; else all in their order. */
    public synchronized List<Map<String, Object>> ofType(long typeId, int kind) {
        List<Faq> list = new ArrayList<>();
        for (Faq faq : data.faqs) {
            if (faq.typeId == typeId && (kind != 1 || "1".equals(faq.isHot))) {
                list.add(faq);
            }
        }
        if (kind == 1) {
            list.sort(Comparator.comparingLong((Faq f) -> hits(f)).reversed());
        } else {
            list.sort(Comparator.comparingInt(f -> f.sort));
        }
        return rows(list);
    }

    /** Entries whose title holds the words (any case); a blank search finds nothing. */
    public synchronized List<Map<String, Object>> search(String name) {
        List<Faq> list = new ArrayList<>();
        if (name != null && !name.trim().isEmpty()) {
            String needle = name.trim().toLowerCase(Locale.ROOT);
            for (Faq faq : data.faqs) {
                if (faq.title != null && faq.title.toLowerCase(Locale.ROOT).contains(needle)) {
                    list.add(faq);
                }
            }
        }
        return rows(list);
    }

    /** One entry with its answer and the caller's vote (null when none), or null. */
    public synchronized Map<String, Object> detail(long id, String userId) {
        Faq faq = faq(id);
        if (faq == null) {
            return null;
        }
        Map<String, Object> row = row(faq);
        row.put("answer", faq.answer);
        Map<String, String> byUser = votes.get(id);
        row.put("solutionType", byUser == null ? null : byUser.get(String.valueOf(userId)));
        return row;
    }

    /** Records the caller's vote on an entry ("1" resolved, "0" unresolved); false if no entry. */
    public synchronized boolean vote(long id, String userId, String type) {
        if (faq(id) == null) {
            return false;
        }
        votes.computeIfAbsent(id, k -> new HashMap<>()).put(String.valueOf(userId), type);
        return true;
    }

    /** How many users voted the entry resolved ("1") or unresolved ("0"). */
    public synchronized int votes(long id, String type) {
        Map<String, String> byUser = votes.get(id);
        int count = 0;
        if (byUser != null) {
            for (String vote : byUser.values()) {
                if (vote.equals(type)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The seeded views plus the "questionHits" records posted since. */
    public synchronized long hits(long id) {
        Faq faq = faq(id);
        return faq == null ? 0 : hits(faq);
    }

    private long hits(Faq faq) {
        long hits = faq.hits;
        for (BackendStore.Dash dash : store.dashes()) {
            if ("questionHits".equals(dash.type) && String.valueOf(faq.id).equals(dash.attributeId)) {
                hits += dash.number;
            }
        }
        return hits;
    }

    private Faq faq(long id) {
        for (Faq faq : data.faqs) {
            if (faq.id == id) {
                return faq;
            }
        }
        return null;
    }

    private List<Map<String, Object>> rows(List<Faq> faqs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Faq faq : faqs) {
            list.add(row(faq));
        }
        return list;
    }

    private Map<String, Object> row(Faq faq) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", faq.id);
        row.put("title", faq.title);
        row.put("isHot", faq.isHot);
        row.put("hits", hits(faq));
        row.put("sort", faq.sort);
        return row;
    }

    // ---- tickets ----

    public synchronized List<OrderType> orderTypes() {
        return new ArrayList<>(data.orderTypes);
    }

    public synchronized Ticket submit(String userId, String orderKey, String description, String devId, String email,
                                      String mallOrderNo, String occurrenceTime, String[] attachments) {
        Ticket ticket = new Ticket(ticketSeq++, userId, orderKey, description, devId, email, mallOrderNo,
                occurrenceTime, attachments == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(attachments)));
        tickets.add(ticket);
        return ticket;
    }

    /** The user's tickets, newest first, as list rows. */
    public synchronized List<Map<String, Object>> ticketsOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket ticket = tickets.get(i);
            if (ticket.userId.equals(userId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", ticket.id);
                row.put("orderNo", ticket.orderNo);
                row.put("orderKey", ticket.orderKey);
                row.put("orderType", typeName(ticket.orderKey));
                row.put("description", ticket.description);
                row.put("createTime", ticket.createTime);
                row.put("orderStatus", ticket.status);
                list.add(row);
            }
        }
        return list;
    }

    /** The user's ticket by number, or null (also for another user's ticket). */
    public synchronized Ticket ticket(String userId, String orderNo) {
        for (Ticket ticket : tickets) {
            if (ticket.orderNo.equals(orderNo) && ticket.userId.equals(userId)) {
                return ticket;
            }
        }
        return null;
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized Map<String, Object> detailOf(Ticket ticket) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderNo", ticket.orderNo);
        row.put("description", ticket.description);
        row.put("createTime", ticket.createTime);
        row.put("occurrenceTime", ticket.occurrenceTime);
        row.put("attachments", ticket.attachments);
        row.put("messageRecords", new ArrayList<>(ticket.messages));
        row.put("status", ticket.status);
        return row;
    }

    /** A reply on the ticket: the user's own puts it back to processing, the desk's marks it replied. */
    public synchronized Message reply(Ticket ticket, String content, String sendType, String sendUserId, String[] attachments) {
        Message message = new Message(attachments == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(attachments)),
                content, sendType, sendUserId);
        ticket.messages.add(message);
        ticket.status = "customer".equals(sendType) ? REPLIED : PROCESSING;
        return message;
    }

    public synchronized void resolve(Ticket ticket) {
        ticket.status = RESOLVED;
    }

    private String typeName(String value) {
        for (OrderType type : data.orderTypes) {
            if (type.value.equals(value)) {
                return type.name;
            }
        }
        return value;
    }
}
