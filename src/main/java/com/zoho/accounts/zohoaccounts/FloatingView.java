/*
 * Shows an inflated layout as a floating overlay window above other windows, tied to one
 * activity's lifecycle. The constructor only records the layout and size. attach stores the
 * activity, offset and gravity, inflates the view and registers for lifecycle events, so it must
 * run before setOnClickListener, peek or hide, which all use rootView. peek adds the view to the
 * window manager on ON_CREATE when overlay drawing is allowed, and hide removes it on ON_DESTROY.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class FloatingView implements LifecycleObserver {
    private AppCompatActivity activity;
    private WindowManager windowManager;
    private View rootView;
    private int layoutId;
    private int width;
    private int height;
    private int x;
    private int y;
    private int gravity;


    FloatingView(int layoutId_, int width_, int height_) {
        windowManager = null;
        gravity = 0;
        x = 0;
        y = 0;

        layoutId = layoutId_;
        width = width_;
        height = height_;
    }

    public FloatingView setOnClickListener(View.OnClickListener onClickListener) {
        rootView.setOnClickListener(onClickListener);
        return this;
    }

    FloatingView attach(AppCompatActivity activity_, int offsetX, int offsetY, int gravity_) {
        activity = activity_;

        windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        x = offsetX;
        y = offsetY;
        gravity = gravity_;
        // With a null parent the layout root's own size attributes are not applied, so the window
        // size comes only from width and height in peek.
        rootView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        // Registering makes peek run on ON_CREATE and hide on ON_DESTROY. An activity already
        // created replays ON_CREATE at once, so this comes after rootView and windowManager are set.
        activity.getLifecycle().addObserver(this);

        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void hide() {
        // Skips removal when the view was never added, for example when peek found the overlay
        // permission missing.
        if (rootView.isShown()) {
            windowManager.removeView(rootView);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    FloatingView peek() {
        // Overlay permission is only required from Android M onwards
        boolean canDraw = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDraw = Settings.canDrawOverlays(activity);
        }

        // Without permission nothing is shown and no error is raised. The isShown check keeps the
        // same view from being added twice.
        if (canDraw && ! rootView.isShown()) {
            WindowManager.LayoutParams params;
            // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O onwards.
            // FLAG_NOT_FOCUSABLE lets key input keep going to the windows behind.
            params = new WindowManager.LayoutParams(
                    width,
                    height,
                    x,
                    y,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            // Gravity sets the edge or corner that the x and y offsets are measured from.
            params.gravity = gravity;
            windowManager.addView(rootView, params);

        }

        return this;
    }
}
