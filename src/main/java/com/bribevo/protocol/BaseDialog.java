/*
 * A Dialog whose content view, size, gravity, animation and outside-touch behaviour are fixed by
 * the nested Builder and applied to the window in onCreate. Builder gathers the settings and
 * inflates the layout immediately, so click listeners can be attached before build. build always
 * passes the aw_DialogAppTheme style. show and dismiss wrap the base calls: the window is made
 * non-focusable around them, then the system bars are hidden and focus is allowed again.
 */
package com.bribevo.protocol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bribevo.dreamgarden.mfjl.R;

public class BaseDialog extends Dialog {

    private final View view;
    private final boolean cancelTouchOut;
    public String className;

    private final int height, width;

    private final int styleAnimations;
    private final boolean isFullScreen;

    private final int gravity;

    private BaseDialog(Builder builder) {
        super(builder.mContext);
        this.view = builder.mView;
        this.cancelTouchOut = builder.cancelTouchOut;

        this.height = builder.height;
        this.width = builder.width;
        this.styleAnimations = builder.styleAnimations;
        // Set to true whatever the builder holds, so show and dismiss take their full-screen path
        // whenever a window exists.
        this.isFullScreen = true;

        this.gravity = builder.gravity;
        this.className = builder.className;
    }

    /**
     * This is the constructor Builder.build uses. It copies the same fields as the other one but
     * also applies the theme.
     */
    private BaseDialog(Builder builder, int themeResId) {
        super(builder.mContext, themeResId);
        this.view = builder.mView;
        this.cancelTouchOut = builder.cancelTouchOut;

        this.height = builder.height;
        this.width = builder.width;
        this.styleAnimations = builder.styleAnimations;
        this.isFullScreen = true;

        this.gravity = builder.gravity;
        this.className = builder.className;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the view and window layout are applied then and not
        // at construction.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchOut);

        Window window = getWindow();
        if (window != null) {
            // 0 means no animation was chosen, which leaves the theme's window animations in
            // place.
            if (styleAnimations != 0) {
                window.setWindowAnimations(styleAnimations);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sets the behind-dim strength to 0.3. FLAG_DIM_BEHIND, set below, turns dimming on.
            lp.dimAmount = 0.3f;
            lp.gravity = gravity;
            // These are pixel values or WRAP_CONTENT from the builder. For example, widthDp(640)
            // stores dp2px(640) here.
            lp.height = height;
            lp.width = width;
            window.setAttributes(lp);
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (isFullScreen && window != null) {
            // Keeps the window from taking focus while it attaches, so the current system-bar
            // state is not reset. The flag is cleared again once the show has been requested.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.show();
        if (isFullScreen && window != null) {
            // hideBottomUIMenu only posts its work, so the bars are hidden after this method
            // returns. The focus flag, however, is cleared right away.
            SystemBarUtil.hideBottomUIMenu(BaseDialog.this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void dismiss() {
        Window window = getWindow();
        if (isFullScreen && window != null) {
            // Dismissal gets the same wrapping as show. The posted hide task still holds this
            // dialog and checks its window before acting.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.dismiss();
        if (isFullScreen && window != null) {
            SystemBarUtil.hideBottomUIMenu(BaseDialog.this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static final class Builder {
        private Context mContext;
        private View mView;
        private boolean cancelTouchOut = false;
        private int styleAnimations;
        private final boolean isFullScreen = true;
        private int gravity = Gravity.CENTER;
        /**
         * Defaults are centered, WRAP_CONTENT in both directions, no cancel on outside touch and
         * animation 0.
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private final String className;

        public Builder(Context context, int resId, String className) {
            this.className = className;
            mContext = context;
            // The view is inflated with no parent, so its size is set by the window attributes
            // applied in onCreate and not by a parent layout.
            mView = LayoutInflater.from(mContext).inflate(resId, null);
        }

        public Builder(Context context, View view, String className) {
            this.className = className;
            mContext = context;
            mView = view;
        }

        /**
         * 设置屏幕出现或消失的特效
         *
         * @param res 0 为不设置特效
         */
        public Builder setWindowAnimations(int res) {
            styleAnimations = res;
            return this;
        }

        /**
         * 设置内容显示在屏幕中对齐方式
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder heightDp(int height) {
            // Converts dp to pixels at call time through DensityUtil. height and width take raw
            // pixels or a LayoutParams constant.
            this.height = DensityUtil.dp2px(height);
            return this;
        }

        public Builder widthDp(int width) {
            this.width = DensityUtil.dp2px(width);
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // A missing view or id is skipped silently, so a wrong id leaves that button without a
            // listener instead of throwing.
            if (mView != null) {
                View childView = mView.findViewById(viewRes);
                if (childView != null) {
                    childView.setOnClickListener(listener);
                }
            }
            return this;
        }

        /**
         * 点击dialog以外的区域是否让dialog消失, 默认是false
         */
        public Builder cancelTouchOut(boolean cancelTouchOut) {
            this.cancelTouchOut = cancelTouchOut;
            return this;
        }

        public BaseDialog build() {
            // Every dialog from this builder uses the aw_DialogAppTheme style together with the
            // view inflated in the constructor.
            return new BaseDialog(this, R.style.aw_DialogAppTheme);
        }
    }
}
