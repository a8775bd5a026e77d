/*
 * Records media_publish and media_republish events that carry an audio_on or video_on flag,
 * copying the user id and flags into a MediaMessage, and returns those inside a time window.
 * Lookups binary-search the list, so events must arrive in timestamp order.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MediaHandler implements MessageHandler {

    private List<Message2> medias;

    public MediaHandler() {
        medias = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("media_publish".equals(messageType) || "media_republish".equals(messageType)) {
            MediaMessage message = new MediaMessage(json.toString(), timestamp, messageType);
            // An event with neither flag is dropped and reported unhandled; a missing user_id or
            // single flag leaves that field at its default.
            if(json.has("audio_on") || json.has("video_on")) {
                if(json.has("user_id")) {
                    message.setUserId(json.get("user_id").getAsString());
                }
                if(json.has("audio_on")) {
                    message.setAudioOn(json.get("audio_on").getAsBoolean());
                }
                if(json.has("video_on")) {
                    message.setVideoOn(json.get("video_on").getAsBoolean());
                }
                medias.add(message);
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        int start = ListUtil.findIndex(medias, beginTimestamp, false);
        int end = ListUtil.findIndex(medias, endTimestamp, false);
        // Half-open range begin <= timestamp < end, as a view of the stored list.
        List<Message2> messages = (List<Message2>)ListUtil.subListInRange(medias, start, end);
        if(messages.size() > 0)
            System.out.println();
        return messages;
    }

    @Override
    public void clear() {
        medias.clear();
    }
}
