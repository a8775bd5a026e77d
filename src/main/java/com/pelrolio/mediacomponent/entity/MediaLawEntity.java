package com.pelrolio.mediacomponent.entity;

/**
 * A law of the free class filter (api/other/freeclass/anon/tab/list); no screen reads its fields.
 */
public class MediaLawEntity {
}
