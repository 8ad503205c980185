/*
 * Passes the context and orientation unchanged to androidx's divider decoration and adds no
 * drawing or spacing of its own.
 */
package com.branolia.jaikalki.physics2.Adapter;

import android.content.Context;

/**
 * The divider between rows, drawn by androidx.recyclerview's own DividerItemDecoration.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
