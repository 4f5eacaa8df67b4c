/*
 * Sets up rectangle detection: the Context constructor turns off BoofCV concurrency so its work
 * runs on one thread, then obtains the shared ZRectDetectManager and initializes it.
 */
package com.zoho.scanner.edgev2.receiver;

import android.content.Context;

import boofcv.concurrency.BoofConcurrency;

import detection.ZRectDetectManager;

public class ZEdgeRequestReceiver {

    private ZRectDetectManager zRectDetectManager;

    ZEdgeRequestReceiver() {

    }

    ZEdgeRequestReceiver(Context context) {
        // Run BoofCV operations on a single thread
        BoofConcurrency.USE_CONCURRENT = false;
        zRectDetectManager = ZRectDetectManager.getInstance();
        zRectDetectManager.initialize();
    }

}
