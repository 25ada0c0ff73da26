/*
 * Turns a network name from the server into a ready adaptor by reflection, so a network is added
 * by putting a matching class in the package, with no registry to change. createAdaptor derives
 * the class name, calls its (Context, String) constructor, sets the listener and lets the adaptor
 * check its server parameters. Failures the caller should skip surface as
 * IllegalArgumentException.
 */
package com.rentavik.lib.component;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Creates the adaptor of the network that the server names. The adaptor of network "name" is the
 * class networkcomponent.name.NameAdaptor, with a constructor (Context, String viewId).
 */
public final class AdaptorFactory {

    /**
     * @param networkName      the network name from the server, e.g. "millennial"
     * @param context          the Activity that shows the ads
     * @param viewId           the view Id of the Rentavik view itself
     * @param listener         hears the ads' events
     * @param paramsFromServer the server parameters of the network
     * @return the adaptor
     * @throws IllegalArgumentException when there is no such network or the parameters lack what
     *                                  it needs, so the caller can skip the network
     */
    public static IRentavikAdaptor createAdaptor(final String networkName, final Context context,
            final String viewId, final IAdaptorListener listener, final Map<String, ?> paramsFromServer)
            throws IllegalArgumentException {
        // Example: "millennial" gives
        // com.rentavik.lib.component.networkcomponent.millennial.MillennialAdaptor, because only
        // the class name's first letter is upper-cased. An empty name throws
        // StringIndexOutOfBoundsException from charAt, and a null name throws
        // NullPointerException; neither is turned into IllegalArgumentException.
        final String className = AdaptorFactory.class.getPackage().getName() + ".networkcomponent."
                + networkName + "." + Character.toUpperCase(networkName.charAt(0))
                + networkName.substring(1) + "Adaptor";
        final AbstractAdaptor adaptor;
        try {
            final Constructor<?> constructor = Class.forName(className)
                    .getDeclaredConstructor(Context.class, String.class);
            // getDeclaredConstructor also finds non-public constructors, and setAccessible lets
            // them be called from here.
            constructor.setAccessible(true);
            adaptor = (AbstractAdaptor) constructor.newInstance(context, viewId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No adaptor for network " + networkName, e);
        }
        adaptor.setAdaptorListener(listener);
        // Runs last, so the listener is already set; if it throws, the adaptor is dropped and the
        // exception reaches the caller.
        adaptor.checkParameters(paramsFromServer);
        return adaptor;
    }

    /**
     * Constructor.
     */
    private AdaptorFactory() {
    }
}
