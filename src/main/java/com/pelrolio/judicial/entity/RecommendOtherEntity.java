package com.pelrolio.judicial.entity;

/**
 * The answer of the exam countdown request; the recommend page reads none of its fields.
 */
public class RecommendOtherEntity {
}
