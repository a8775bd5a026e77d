/*
 * Holds a card's id, type, status, name and question ids, so CardIntentUtil can treat a card built
 * from a screen's values like any other CardProvider. Both constructors lead to the five-argument
 * one. The string form splits a comma list first. recordId and countDown start as null and 0, and
 * change only through their setters after construction.
 */
package com.pelrolio.app.entity;

import com.pelrolio.app.utils.CardIntentUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A card built on the spot from a screen's own values, to open its test or its report list.
 */
public class SimpleCardEntity implements CardIntentUtil.CardProvider {

    private String cardId;
    private String cardType;
    private String cardStatus;
    private String name;
    private ArrayList<String> qtIds;
    private String recordId;
    private int countDown;

    public SimpleCardEntity(String cardId, String cardType, String cardStatus, String name, ArrayList<String> qtIds) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.cardStatus = cardStatus;
        this.name = name;
        // Keeps the caller's list itself, with no copy made here, so later changes to that list
        // show through getQtIds.
        this.qtIds = qtIds;
    }

    /** The question ids as one comma list ("1,2,3"), as a free-mode card's question tab holds them. */
    public SimpleCardEntity(String cardId, String cardType, String cardStatus, String name, String qtIds) {
        // Splits on commas with no trimming, so "1, 2" gives "1" and " 2", and a trailing comma
        // adds nothing. A null or empty string gives an empty list, not one blank id. The result
        // is wrapped in a new ArrayList because Arrays.asList returns a fixed-size List, not an
        // ArrayList.
        this(cardId, cardType, cardStatus, name, TextUtils.isEmpty(qtIds) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(qtIds.split(","))));
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCardStatus() {
        return cardStatus;
    }

    @Override
    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public ArrayList<String> getQtIds() {
        return qtIds;
    }
}
