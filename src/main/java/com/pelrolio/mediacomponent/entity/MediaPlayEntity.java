package com.pelrolio.mediacomponent.entity;

/**
 * The play details of a free class (api/other/freeclassvideo/anon/object/get/details); no screen reads its fields.
 */
public class MediaPlayEntity {
}
