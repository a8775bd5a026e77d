/*
 * Pairs an order list position with a boolean authorization result; the constructor sets both, and
 * the setters let either change afterwards. No check keeps the position within any list's bounds.
 */
package com.pelrolio.minecomponent.entity;

public class MinePermissionEventBusEntity {
    private int orderListPosition;
    private boolean authorization;

    public MinePermissionEventBusEntity(int orderListPosition, boolean authorization) {
        this.orderListPosition = orderListPosition;
        this.authorization = authorization;
    }

    public int getOrderListPosition() {
        return orderListPosition;
    }

    public void setOrderListPosition(int orderListPosition) {
        this.orderListPosition = orderListPosition;
    }

    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
    }
}
