package com.symedor.wifidoctor.datalayers.model;

/**
 * Consent server reply: whether the user is in the EEA, where ads need consent, and the text to
 * ask it with.
 */
public class Consent {
    /**
     * Filled only by deserialisation; a missing field stays false or null.
     */
    private boolean isEeaUser;
    private String consentMessage;

    public boolean getIsEeaUser() {
        return isEeaUser;
    }

    public String getConsentMessage() {
        return consentMessage;
    }
}
