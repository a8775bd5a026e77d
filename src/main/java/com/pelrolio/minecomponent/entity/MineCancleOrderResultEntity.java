package com.pelrolio.minecomponent.entity;

/**
 * The outcome of cancelling an order, with the list row the cancel was asked from.
 */
public class MineCancleOrderResultEntity {
    private boolean success;
    private int position;

    public MineCancleOrderResultEntity(boolean success, int position) {
        this.success = success;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPosition() {
        return position;
    }
}
