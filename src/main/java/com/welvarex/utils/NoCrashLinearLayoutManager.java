/*
 * Wraps LinearLayoutManager's layout pass in a catch for IndexOutOfBoundsException and logs the
 * exception through Timber instead of letting it propagate.
 */
package com.welvarex.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * A vertical LinearLayoutManager for lists whose backing data can change between an adapter
 * notify and the next layout pass. RecyclerView then throws IndexOutOfBoundsException
 * ("Inconsistency detected") from onLayoutChildren; that pass is skipped instead of crashing,
 * and the next notify lays the list out again.
 */
public class NoCrashLinearLayoutManager extends LinearLayoutManager {

    /**
     * Uses the one-argument super constructor, which gives a vertical, non-reversed layout.
     */
    public NoCrashLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught, so any other error from layout still
            // propagates.
            Timber.e(e);
        }
    }
}
