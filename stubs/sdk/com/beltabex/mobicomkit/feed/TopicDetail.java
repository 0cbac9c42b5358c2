// Stand-in for the chat SDK (com.beltabex, not served by any registry): details of a conversation's topic, carried as JSON.
package com.beltabex.mobicomkit.feed;

import com.google.gson.Gson;

public class TopicDetail {

    private String title;
    private String subtitle;
    private String link;
    private String key1;
    private String value1;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
