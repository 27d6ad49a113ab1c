/*
 * Floating view inflated from a layout looked up by name in the package of the activity returned
 * by SdkInit.getSdkInitActivtiy(). FloatWindowManager.showBbs builds it, calls initView to find
 * the children and attach listeners, then setParams with the shared layout params before adding
 * it. updateViewPosition turns the finger coordinate fields into window x and y for the corner
 * stored in getShowMoveView, can snap to a side edge, and pushes the result through
 * FloatWindowManager.updateWindow. MoveAnimationHandler and MoveFocusListener act on move and read
 * context.
 */
package com.meltavio.sdk.library.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.lang.reflect.Field;
import java.util.TimerTask;

public class MoveView extends LinearLayout {

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    public float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    public float yInView;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager.LayoutParams mParams;

    private boolean flag;

    private TimerTask mTimerTask;

    View leftLayout;
    TextView leftText;
    TextView rightText;
    /**
     * The icon; it stays null until initView runs, and the animation, focus and click listeners
     * all act on it.
     */
    ImageView move;

	/**
	 * Used for the SharedPrefsHelper reads here and by the listener and handler classes.
	 */
	Context context;

	/**
	 * Receives the slide codes 0 and 1 that MoveAnimationHandler interprets.
	 */
	Handler handler = new MoveAnimationHandler(this);
    Animation rotaAnimation;

    /**
     * Inflates into this layout with attach-to-root, so the children become direct content of the
     * view.
     */
    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(SharedPrefsHelper.getResourceId("hand_windows","layout",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()), this);

    }

    /**
     * Found with the same id as leftLayout in initView, so the two fields name the same view.
     */
    View showLayout;
    public MoveView(Context context) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(SharedPrefsHelper.getResourceId("hand_windows","layout",SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()), this);
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and caches its
     * pixel size in a static field. On failure the value stays 0, so the lookup is tried again on
     * the next call.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Must run before the view is added, because move and its listeners exist only after it.
     */
    public void initView() {

        rotaAnimation = AnimationUtils.loadAnimation(context, SharedPrefsHelper.getResourceId("hand_pj_loading_anim", "anim", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));

        LinearInterpolator lin = new LinearInterpolator();
        // Replaces the loaded animation's interpolator, so it runs at constant speed.
        rotaAnimation.setInterpolator(lin);

        showLayout = findViewById(SharedPrefsHelper.getResourceId("eefn_wm_l_layout", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));

        leftText = findViewById(SharedPrefsHelper.getResourceId("leftText", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
        rightText = findViewById(SharedPrefsHelper.getResourceId("rightText", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
        leftLayout = findViewById(SharedPrefsHelper.getResourceId("eefn_wm_l_layout", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
        move = findViewById(SharedPrefsHelper.getResourceId("move", "id", SdkInit.getSdkInitActivtiy().getPackageName(), SdkInit.getSdkInitActivtiy()));
        move.setVisibility(View.VISIBLE);
        move.setOnFocusChangeListener(new MoveFocusListener(this));
        // Lets a tap give the icon focus, which is the event MoveFocusListener reacts to.
        move.setFocusableInTouchMode(true);
        move.setOnClickListener(new MoveIconClickListener(this));
        move.setOnTouchListener(new MoveTouchListener(this));
    }



    /**
     * Receives the same LayoutParams object FloatWindowManager keeps, so updateViewPosition
     * changes that shared instance directly.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    public void updateViewPosition(boolean snapToEdge) {
        // Corner codes are 1 bottom-left, 2 bottom-right, 3 top-right and 4 top-left, matching the
        // gravity set in showBbs, and x and y are offsets from that corner. For corner 2 on a
        // 1080x1920 screen, a finger at (900, 1500) gives x 180 and y 420; for corner 4, a finger
        // at x 300 that touched 40 px into the view gives x 260.
        if (SharedPrefsHelper.getShowMoveView(context) == 3) {
            mParams.x = (int) (DeviceInfo.getScreenWidth(context) - xInScreen);
            mParams.y = (int) (yInScreen - yInView);
        }
        if (SharedPrefsHelper.getShowMoveView(context) == 4) {
            mParams.x = (int) (xInScreen - xInView);
            mParams.y = (int) (yInScreen - yInView);
        }
        if (SharedPrefsHelper.getShowMoveView(context) == 2) {
            mParams.x = (int) (DeviceInfo.getScreenWidth(context) - xInScreen);
            mParams.y = (int) (DeviceInfo.getScreenHeight(context) - yInScreen);
        }
        if (SharedPrefsHelper.getShowMoveView(context) == 1) {
            mParams.x = (int) (xInScreen - xInView);
            mParams.y = (int) (DeviceInfo.getScreenHeight(context) - yInScreen);
        }

        // With right-anchored corners 2 and 3, x 0 is flush right, so in every corner the view
        // goes to the edge of the half the finger is in. screenWidth is whatever showBbs or
        // getWidth last stored. When the finger is exactly at half, for example 540.0 on a 1080
        // screen, neither branch applies and x stays as computed.
        if (snapToEdge) {
            if (SharedPrefsHelper.getShowMoveView(context) == 2 && xInScreen > (FloatWindowManager.screenWidth / 2)) {
                mParams.x = 0;
            } else if (SharedPrefsHelper.getShowMoveView(context) == 2 && xInScreen < (FloatWindowManager.screenWidth / 2)) {
                mParams.x = FloatWindowManager.screenWidth;
            }

            if (SharedPrefsHelper.getShowMoveView(context) == 3 && xInScreen > (FloatWindowManager.screenWidth / 2)) {
                mParams.x = 0;
            } else if (SharedPrefsHelper.getShowMoveView(context) == 3 && xInScreen < (FloatWindowManager.screenWidth / 2)) {
                mParams.x = FloatWindowManager.screenWidth;

            }

            if (SharedPrefsHelper.getShowMoveView(context) == 4 && xInScreen < (FloatWindowManager.screenWidth / 2)) {
                mParams.x = 0;
            } else if (SharedPrefsHelper.getShowMoveView(context) == 4 && xInScreen > (FloatWindowManager.screenWidth / 2)) {
                mParams.x = FloatWindowManager.screenWidth;


            }

            if (SharedPrefsHelper.getShowMoveView(context) == 1 && xInScreen < (FloatWindowManager.screenWidth / 2)) {
                mParams.x = 0;
            } else if (SharedPrefsHelper.getShowMoveView(context) == 1 && xInScreen > (FloatWindowManager.screenWidth / 2)) {
                mParams.x = FloatWindowManager.screenWidth;
            }
        }

        FloatWindowManager.updateWindow(mParams);
    }

}
