package com.pelrolio.communitycomponent;

public class CommunityConstants {
    /**
     * Intent extra key under which the chosen topic text comes back to CommunityIssueActivity.
     */
    public final static String COMMUNITY_TOPIC = "community_topic";
}
