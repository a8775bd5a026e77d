/*
 * Finds the device's local IPv4 address by scanning its network interfaces.
 */
package com.pelrolio.library.pay;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class PayUtils {
    /**
     * 获得本机ip地址
     */
    public static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order; IPv6 and
            // loopback addresses are skipped, and null comes back when none is found or an
            // exception occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
