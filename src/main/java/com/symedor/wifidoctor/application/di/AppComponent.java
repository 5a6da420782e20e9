package com.symedor.wifidoctor.application.di;

/**
 * Application-wide component handed to every screen's component builder; the application itself
 * is its only implementation.
 */
public interface AppComponent {
}
