/*
 * Loading dialog whose style, drawable and layout ids are looked up by name in the host activity's
 * package, so the context must be an Activity. Touches outside do not close it, and onBackPressed
 * is empty, so the back key never closes it either, whatever cancelable is set to. Text is changed
 * through setContent once the dialog has been created.
 */
package com.meltavio.sdk.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.quavivex.lhdb.R;

public class ProgressDialog extends android.app.ProgressDialog {
    private static volatile ProgressDialog instance = null;
    private int mResid, count = 0;
    private String mLoadingTip, oldLoadingTip;
    private Context mContext;
    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;

    public ProgressDialog(Context context, int resid) {
        // The (Activity) cast throws ClassCastException for any other context, and the style id is
        // resolved before the superclass is built.
        super(context, SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style", ((Activity) context).getPackageName(), context));
        this.mContext = context;
        // Stores the number itself as decimal text, so 42 becomes "42", not the content of a
        // string resource.
        this.mLoadingTip = resid + "";
        mResid = SharedPrefsHelper.getResourceId("hand_progress_wait_loading", "drawable", ((Activity) context).getPackageName(), context);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /** As above; cancelable says whether the back key may cancel it. */
    public ProgressDialog(Context context, int resid, boolean cancelable) {
        this(context, resid);
        setCancelable(cancelable);
    }

    /** As above; the last argument picks a look and only 0 is used, so it is not read. */
    public ProgressDialog(Context context, int resid, boolean cancelable, int look) {
        this(context, resid, cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is set here and not in the constructor, so mLoadingTv stays null until the
        // dialog is first shown, and setContent called before that throws NullPointerException.
        initView();
        initData();

    }

    private void initView() {
        setContentView(SharedPrefsHelper.getResourceId("hand_progress_dialog", "layout", ((Activity) mContext).getPackageName(), mContext));
        // These ids come from the generated R class rather than a lookup by name, so the layout
        // found by name must define loadingTv and loadingIv.
        mLoadingTv = findViewById(R.id.loadingTv);
        mImageView = findViewById(R.id.loadingIv);
    }

    private void initData() {
    }

    public void setContent(String content) {
        mLoadingTv.setText(content);

    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }


}
