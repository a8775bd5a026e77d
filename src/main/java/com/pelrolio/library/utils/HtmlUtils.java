package com.pelrolio.library.utils;

/**
 * Wraps an HTML fragment from the backend into a page that fits the phone's width.
 */
public class HtmlUtils {

    /**
     * Images and tables are scaled to the screen width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important; height:auto !important;} table{max-width:100%;}"
                + " body{margin:0; padding:8px; word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * As getHtmlData, with a readable text size and line height for long texts.
     */
    public static String getHtmlData2(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important; height:auto !important;}"
                + " body{margin:0; padding:12px; font-size:15px; line-height:1.6; color:#333333; word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
