/*
 * Keeps a static list of recipients that addRecipient fills, and configure hands each server
 * configuration to them in registration order. A recipient that answers false from
 * isConstantRecepient is removed right after its first configuration and must register again to
 * receive another.
 */
package com.rentavik.lib.service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the configuration that the server sends on to the parts of the SDK that registered for it.
 */
public final class ServerConfigurationService {

    /**
     * A part of the SDK that takes server configuration.
     */
    public interface IServerConfigurable {
        /**
         * @param configurationData the configuration from the server
         */
        void configure(Map<String, Object> configurationData);

        /**
         * @return true to take every configuration, false to take only the next one
         */
        boolean isConstantRecepient();
    }

    /**
     * Copy-on-write lets configure remove recipients while it iterates: the loop walks a snapshot
     * and never throws ConcurrentModificationException.
     */
    private static final List<IServerConfigurable> RECIPIENTS = new CopyOnWriteArrayList<IServerConfigurable>();

    public static void addRecipient(final IServerConfigurable recipient) {
        // Duplicates are kept, so a recipient added twice is called twice per configuration.
        RECIPIENTS.add(recipient);
    }

    /**
     * Hands a configuration from the server to every recipient.
     *
     * @param configurationData the configuration
     */
    public static void configure(final Map<String, Object> configurationData) {
        // Recipients added during this loop, for example by another recipient's configure, are not
        // in the snapshot and first receive the next configuration.
        for (final IServerConfigurable recipient : RECIPIENTS) {
            recipient.configure(configurationData);
            if (!recipient.isConstantRecepient()) {
                RECIPIENTS.remove(recipient);
            }
        }
    }

    /**
     * Constructor.
     */
    private ServerConfigurationService() {
    }
}
