package com.meltavio.sdk.library.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

/**
 * Static holder for the single floating view, smallWindow. A non-null smallWindow means the view
 * has been added to the window manager, and removal sets it back to null.
 */
public class FloatWindowManager {

    /**
     * 小悬浮窗View的实例
     */
    static MoveView smallWindow;

    /**
     * 小悬浮窗View的参数
     */
    private static WindowManager.LayoutParams smallWindowParams;

    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    private static WindowManager mWindowManager;

    private static ActivityManager mActivityManager;
    /**
     * Cached width from the last getWidth or showBbs call. It stays 0 until one of them runs, and
     * MoveView snaps against it.
     */
    public static int screenWidth = 0;

    /**
     * Refreshes screenWidth on every call, so rotation is picked up whenever this runs.
     */
    public static int getWidth(Context context) {
        if (mWindowManager == null) {
            mWindowManager = getWindowManager(context);
        }
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * 获取WindowManager
     */
    private static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }


    public static boolean isWindowShowing() {
        return smallWindow != null;
    }


    /**
     * Does nothing when no view is shown. smallWindow is cleared only after removeView succeeds, so
     * a failed removal leaves it set and a later call will retry.
     */
    public static void removeBbsView(Context context) {

        if (smallWindow != null) {
            try {
                if (mWindowManager == null) {
                    mWindowManager = getWindowManager(context);
                }
                mWindowManager.removeView(smallWindow);
                smallWindow = null;
            } catch (Exception e) {e.printStackTrace();}

        }
    }

    /**
     * Adds the floating view only if none exists, so repeated calls from the 100 ms timer are
     * harmless. The params are built once and reused for later views.
     */
    public static void showBbs(Context context) {

        if (mWindowManager == null) {
            mWindowManager = getWindowManager(context);
        }
        try {
            screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            mWindowManager.getDefaultDisplay().getHeight();

            if (smallWindow == null) {
                if (smallWindowParams == null) {
                    // Starts as MATCH_PARENT, but width and height are set to WRAP_CONTENT below
                    // before every add.
                    smallWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    // 不能抢占聚焦点
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                    // The stored value 1..4 picks the anchor corner: 1 bottom-left, 2
                    // bottom-right, 3 top-right, 4 top-left. Any other value leaves the default
                    // gravity.
                    if (SharedPrefsHelper.getShowMoveView(context) == 1) {
                        smallWindowParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    } else if (SharedPrefsHelper.getShowMoveView(context) == 2) {
                        smallWindowParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    } else if (SharedPrefsHelper.getShowMoveView(context) == 3) {

                        smallWindowParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    } else if (SharedPrefsHelper.getShowMoveView(context) == 4) {
                        smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                    }

                    smallWindowParams.x = 0;
                    smallWindowParams.y = 0;
                }
                MoveView view = new MoveView(context);
                view.initView();
                view.setOnClickListener(new MoveClickListener());
                // Set on every add because the shared params object may have been resized or moved
                // by the previous view.
                smallWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                smallWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // The view keeps this same params object and mutates x and y while dragging, so
                // later adds start at the last dragged position.
                view.setParams(smallWindowParams);
                mWindowManager.addView(view, smallWindowParams);
                // kept only once added, so a refused add is tried again on the next call
                smallWindow = view;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }



    /**
     * The argument is ignored. Does nothing unless a view is shown.
     */
    public static void updateSize(boolean falg) {
        if (smallWindow != null) {
            mWindowManager.updateViewLayout(smallWindow, smallWindowParams);
        }

    }


    /**
     * Throws inside the try and is swallowed if mWindowManager was never created or smallWindow is
     * not attached.
     */
    public static void updateWindow(WindowManager.LayoutParams params) {
        try {
            mWindowManager.updateViewLayout(smallWindow, params);
        } catch (Exception e) {e.printStackTrace();}
    }


}
