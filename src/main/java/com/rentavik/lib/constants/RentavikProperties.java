/*
 * Loads rentavik.properties once, when the class is first used, into one static Properties object
 * that getString then reads. If the file can't be found or read, class initialization aborts: the
 * first caller gets ExceptionInInitializerError and later callers get NoClassDefFoundError.
 */
package com.rentavik.lib.constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's settings from rentavik.properties, which ships with the SDK's classes.
 */
public final class RentavikProperties {

    private static final String FILE_NAME = "rentavik.properties";

    private static final Properties PROPERTIES = new Properties();

    static {
        // A relative resource name resolves against this class's package, so the file must sit in
        // com/rentavik/lib/constants on the classpath.
        final InputStream in = RentavikProperties.class.getResourceAsStream(FILE_NAME);
        if (in == null) {
            throw new IllegalStateException(FILE_NAME + " is missing");
        }
        try {
            PROPERTIES.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + FILE_NAME, e);
        }
    }

    /**
     * @param key a key of rentavik.properties
     * @return its value, or null when the file has no such key
     */
    public static String getString(final String key) {
        return PROPERTIES.getProperty(key);
    }

    /**
     * Constructor.
     */
    private RentavikProperties() {
    }
}
