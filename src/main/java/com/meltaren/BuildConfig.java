package com.meltaren;

/**
 * What a Gradle build would generate; aapt does not.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
