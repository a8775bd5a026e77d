/*
 * Collects document events for playback: doc_add entries, page changes and "doc_all_res"
 * responses, each in its own timestamp-ordered list, plus one synthetic whiteboard doc_add built
 * from a "wb" message. getMessages assembles a snapshot of a time window from all of them, and
 * getDocuments and getPageChange answer narrower lookups. The ListUtil searches assume ascending
 * timestamps, which is why the whiteboard page change goes to the front with timestamp -1.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DocumentHandler implements MessageHandler {
    private List<DocMessage> docAdds;
    private List<DocMessage> docDeletes;
    private List<DocMessage> pageChanges;
    private List<DocMessage> docResponses;
    private Message2 whiteboardMessage;
    /**
     * The brace placeholders are replaced by the first whiteboard page's height, width and URL;
     * doc id "0" matches the synthetic page change built from pageChangeTemplate.
     */
    private final String docAddTemplate =
            "{\n" +
                    "  \"agent_id\": 0,\n" +
                    "  \"agent_policy\": 3,\n" +
                    "  \"doc\": {\n" +
                    "    \"ext\": \".jpg\",\n" +
                    "    \"id\": \"0\",\n" +
                    "    \"name\": \"whiteboard\",\n" +
                    "    \"page_info\": {\n" +
                    "      \"height\": {board_url_height},\n" +
                    "      \"is_doc\": false,\n" +
                    "      \"total_pages\": 0,\n" +
                    "      \"url\": \"{real_board_url}\",\n" +
                    "      \"url_prefix\": \"{real_board_url}\",\n" +
                    "      \"width\": {board_url_width}\n" +
                    "    }\n" +
                    "  },\n" +
                    "  \"message_type\": \"doc_add\",\n" +
                    "  \"offset_timestamp\": -1,\n" +
                    "  \"timestamp\": 0\n" +
                    "}";
    private final String pageChangeTemplate =
            "{\n" +
                    "  \"agent_id\": 0,\n" +
                    "  \"agent_policy\": 3,\n" +
                    "  \"doc_id\": \"0\",\n" +
                    "  \"message_type\": \"page_change\",\n" +
                    "  \"offset_timestamp\": -1,\n" +
                    "  \"page\": 0,\n" +
                    "  \"timestamp\": 0,\n" +
                    "  \"user_id\": \"0\"\n" +
                    "}";

    public DocumentHandler() {
        docAdds = new ArrayList<>();
        docDeletes = new ArrayList<>();
        pageChanges = new ArrayList<>();
        docResponses = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("doc_add".equals(messageType)) {
            // A doc_add without a "doc" object is not stored and the method reports false.
            if(json.has("doc")) {
                DocMessage docMessage = new DocMessage(json.toString(), timestamp, messageType);
                docMessage.setDocId(json.get("doc").getAsJsonObject().get("id").getAsString());
                docAdds.add(docMessage);
                handled = true;
            }
        }
        else if("page_change".equals(messageType)) {
            DocMessage pageChangeMessage = new DocMessage(json.toString(), timestamp, messageType);
            pageChangeMessage.setDocId(json.get("doc_id").getAsString());
            pageChangeMessage.setPage(json.get("page").getAsInt());
            pageChanges.add(pageChangeMessage);
            handled = true;
        }
        else if("wb".equals(messageType)) {
            // whiteboard: build a synthetic doc_add and page_change from the first page
            JsonObject page = json.get("doc").getAsJsonObject().get("page_list").getAsJsonArray().get(0).getAsJsonObject();
            int boardWidth = page.get("width").getAsInt();
            int boardHeight = page.get("height").getAsInt();
            String boardUrl = page.get("url").getAsString();
            String message = docAddTemplate.replace("{board_url_height}", String.valueOf(boardHeight))
                    .replace("{board_url_width}", String.valueOf(boardWidth))
                    .replace("{real_board_url}", boardUrl);
            // Kept outside docAdds with timestamp -1, so only getMessages returns it, and a later
            // "wb" message replaces it.
            whiteboardMessage = new Message2(message, -1, "doc_add");

            DocMessage pageChangeMessage = new DocMessage(pageChangeTemplate, -1, "page_change");
            pageChangeMessage.setDocId("0");
            pageChangeMessage.setPage(0);
            // Index 0 with timestamp -1 makes it the page state before any recorded change and
            // keeps the list sorted, as long as recorded timestamps are not below -1.
            pageChanges.add(0, pageChangeMessage);
            handled = true;
        }
        else if("doc_all_res".equals(messageType)) {
            DocMessage docMessage = new DocMessage(json.toString(), timestamp, messageType);
            docMessage.setDocId(json.get("doc_id").getAsString());
            docResponses.add(docMessage);
            // A doc_all_res also counts as a page state, so getPageChange and getMessages can
            // return it as the latest page change.
            pageChanges.add(docMessage);
            handled = true;
        }

        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        List<Message2> messages = new LinkedList<>();
        // Its timestamp -1 lies before every window that starts at zero or later, so only a
        // negative begin includes it.
        if(beginTimestamp < 0 && whiteboardMessage != null)
            messages.add(whiteboardMessage);
        int docAddBegin = ListUtil.findIndex(docAdds, beginTimestamp, false);
        int docAddEnd = ListUtil.findIndex(docAdds, endTimestamp, false);
        messages.addAll(ListUtil.subListInRange(docAdds, docAddBegin, docAddEnd));
        // Unlike the half-open doc_add range, this takes the single latest page change at or
        // before end: with timestamps -1, 50, 120 and end 100 it picks index 1.
        int pageChangeIndex = ListUtil.findLastIndexAtOrBefore(pageChanges, endTimestamp);
        if(pageChanges.size() > pageChangeIndex && pageChangeIndex >= 0) {
            messages.add(pageChanges.get(pageChangeIndex));
        }

        // also add the first doc_all_res in range unless it is already included
        int docResponseBegin = ListUtil.findIndex(docResponses, beginTimestamp, false);
        int docResponseEnd = ListUtil.findIndex(docResponses, endTimestamp, false);
        List<DocMessage> responses = (List<DocMessage>) ListUtil.subListInRange(docResponses, docResponseBegin, docResponseEnd);
        // contains compares by identity, since Message2 does not override equals, so a response
        // already picked as the latest page change is not added twice.
        if(responses.size() > 0 && !messages.contains(responses.get(0)))
            messages.add(responses.get(0));
        return messages;
    }

    @Override
    public void clear() {
        docAdds.clear();
        docDeletes.clear();
        pageChanges.clear();
        docResponses.clear();
        whiteboardMessage = null;
    }

    public List<? extends Message2> getDocuments() {
        List<Message2> docs = new ArrayList<>();
        for(DocMessage doc : docAdds) {
            // Skips entries stamped -1, the stamp this class gives synthetic messages.
            if(doc.getTimestamp() != -1)
                docs.add(doc);
        }
        return docs;
    }

    public Message2 getPageChange(int timestamp) {
        // Returns null for an empty list, where index 0 fails the size check, and when every page
        // change is later than timestamp, where index is -1.
        int index = ListUtil.findLastIndexAtOrBefore(pageChanges, timestamp);
        return pageChanges.size() > index && index >= 0 ? pageChanges.get(index) : null;
    }
}
