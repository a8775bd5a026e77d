package com.pelrolio.mediacomponent.entity;

/** The answer to a posted comment (api/other/freeclasscomment/add/comment); only its code is read. */
public class MediaPointReviewEntity {
}
