package com.welvilor.interactive.dare.structure;

/**
 * One notification of the list: its text, date, the page it opens and its event.
 */
public class NotificationItem {
    String message;
    String date;
    String page;
    String event_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
}
