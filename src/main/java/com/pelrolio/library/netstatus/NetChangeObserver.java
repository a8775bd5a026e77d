package com.pelrolio.library.netstatus;

/**
 * Both callbacks are empty. Subclasses override only the events they care about.
 */
public class NetChangeObserver {
    /**
     * your should call it when the net is on
     *
     * @param type net type
     */
    public void onNetConnected(NetUtils.NetType type) {

    }

    /**
     * your should call it when the net is off
     */
    public void onNetDisConnect() {

    }
}
