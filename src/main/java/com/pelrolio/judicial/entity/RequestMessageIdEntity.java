package com.pelrolio.judicial.entity;

/**
 * Request body naming one system message.
 */
public class RequestMessageIdEntity {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
