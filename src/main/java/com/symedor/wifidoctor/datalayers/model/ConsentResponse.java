package com.symedor.wifidoctor.datalayers.model;

/**
 * Consent server reply to a stored selection.
 */
public class ConsentResponse {
    /**
     * Stays false when the reply leaves it out, so that counts as success.
     */
    private boolean isError;

    public boolean getIsError() {
        return isError;
    }
}
