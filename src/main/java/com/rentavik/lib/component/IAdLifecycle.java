package com.rentavik.lib.component;

/**
 * The lifecycle of one ad, held by its adaptor while the ad lives.
 */
public interface IAdLifecycle {
}
