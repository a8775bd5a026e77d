/*
 * Fans each connectivity broadcast out to a static list of observers. registerNetworkStateReceiver
 * hooks a single receiver to the application context, and observers can join or leave the list at
 * any time. Each broadcast reads the network state once and gives every observer the same answer.
 */
package com.pelrolio.library.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity broadcasts and tells the registered observers when the network comes
 * up (with its type) or goes away.
 */
public class NetStateReceiver extends BroadcastReceiver {

    /**
     * The list is shared by the whole process. An observer added twice is told twice, and one
     * remove takes out only one copy.
     */
    private static final List<NetChangeObserver> OBSERVERS = new ArrayList<>();
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtils.isNetworkConnected(context);
        NetUtils.NetType type = NetUtils.getAPNType(context);
        // Iterates over a copy so an observer can register or remove itself from inside its
        // callback without breaking the loop.
        for (NetChangeObserver observer : new ArrayList<>(OBSERVERS)) {
            if (connected) {
                observer.onNetConnected(type);
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    /**
     * Registers the receiver with the application context, once per process.
     */
    public static void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        OBSERVERS.remove(observer);
    }
}
