package com.pelrolio.communitycomponent;

import com.pelrolio.app.http.HttpClient;

public class CommunityConstants {
    /**
     * Intent extra key under which the chosen topic text comes back to CommunityIssueActivity.
     */
    public final static String COMMUNITY_TOPIC = "community_topic";

    /**
     * The setting (a system property, "host:port") of the upload server the compose screen's
     * pictures go to over plain HTTP; without it they go to the Qiniu zone the screen names.
     */
    public final static String UPLOAD_HOST_SETTING = HttpClient.UPLOAD_HOST_SETTING;
}
