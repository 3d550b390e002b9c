/*
 * Holds the host address and port that TcpConnectThread reads for every connect attempt;
 * toString() supplies the target shown in its connect log line.
 */
package com.draroren.connectivity.bluetooth2;

public class ServerConfig {
    /**
     * 服务器监听的端口号
     */
    private int port;
    /**
     * 服务器监听的IP地址
     */
    private String ipAddress;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port=port;
    }

    public void setIpAddress(String ip) {
        ipAddress=ip;
    }
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public String toString() {
        return String.format("ServerIpaddress = %s, ServerListenPort = %d", ipAddress, port);
    }
}
