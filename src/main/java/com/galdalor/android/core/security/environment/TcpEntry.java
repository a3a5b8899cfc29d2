/*
 * Holds one /proc/net/tcp row, with its fields parsed from hexadecimal.
 */
package com.galdalor.android.core.security.environment;

public final class TcpEntry {
    int inode;
    long remoteAddress;
    private int localPort;
    public TcpEntry(String localPort, String remoteAddress, String inode) {
        // Radix 16, so "0050" becomes port 80.
        this.localPort = Integer.parseInt(localPort, 16);
        this.remoteAddress = Long.parseLong(remoteAddress, 16);
        this.inode = Integer.parseInt(inode, 16);
    }
}
