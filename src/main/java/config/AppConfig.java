package config;

public final class AppConfig {
    /** Shared monitor of the image adapters. */
    public static final Object lock = new Object();
}
