package com.symedor.wifidoctor.datalayers.model;

/**
 * A live host found by a network scan.
 */
public class HostBean {
    /**
     * Filled by the scan task before the host is published to the screen.
     */
    public String ipAddress;
    public String hostname;
    public String hardwareAddress;
    public String nicVendor;
}
