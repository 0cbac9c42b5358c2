// Stand-in for the chat SDK (com.beltabex, not served by any registry): a topic-based conversation to be created.
package com.beltabex.mobicommons.people.channel;

public class Conversation {

    private String topicId;
    private String userId;
    private String topicDetail;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTopicDetail(String topicDetail) {
        this.topicDetail = topicDetail;
    }
}
