package com.pelrolio.mediacomponent.entity;

/**
 * A page of a free class's comments (api/other/freeclasscomment/anon/get/comments); the player page
 * reads none of its fields.
 */
public class MediaPointCommentEntity {
}
