package com.pelrolio.judicial.entity;

/**
 * The answer of the home carousel request; the recommend page reads none of its fields.
 */
public class RecommendBannerListEntity {
}
