/*
 * Plain record holding an id, a title, content, cover and link URLs, and a list of anchor strings.
 * Setters return this so a value can be built in one chained expression. Nothing is validated, so
 * any field, including anchors, may stay null.
 */
package com.dorvenex.service.cloudstore.mqueue;

import java.util.List;

public class BLSMQSystemMessage {

    private String id;
    private String title;
    private String content;
    private String coverUrl;
    private String linkUrl;
    private List<String> anchors;

    public String getId() {
        return id;
    }

    public BLSMQSystemMessage setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BLSMQSystemMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public BLSMQSystemMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public BLSMQSystemMessage setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public BLSMQSystemMessage setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public List<String> getAnchors() {
        return anchors;
    }

    public BLSMQSystemMessage setAnchors(List<String> anchors) {
        this.anchors = anchors;
        return this;
    }
}
