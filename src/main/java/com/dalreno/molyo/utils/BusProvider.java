/*
 * A single shared Bus; Otto's default Bus requires registering and posting on the main thread.
 */
package com.dalreno.molyo.utils;

import com.squareup.otto.Bus;

/**
 * The app's one Otto event bus (events: bean.BusEvents).
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
