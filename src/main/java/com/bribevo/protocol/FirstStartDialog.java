/*
 * Shows the first-start consent dialog on the main thread and turns three ranges of its hint text
 * into links that open agreement pages in WebActivity. Rejecting exits the process after a 1000 ms
 * delay. Agreeing stores false under FirstActivity.KEY so later launches skip the dialog, then
 * opens MainActivity and finishes the calling activity. The back key is consumed, so the dialog
 * can be left only through its buttons.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bribevo.dreamgarden.mfjl.MainActivity;
import com.bribevo.dreamgarden.mfjl.R;

public class FirstStartDialog {
    private BaseDialog dialog;// 首次启动对话框

    public static void show(Activity activity) {
        MainLooper.getInstance().post(() -> new FirstStartDialog().exeShow(activity));
    }

    private void exeShow(Activity activity) {
        dismiss();
        dialog = new BaseDialog.Builder(activity, R.layout.aw_dialog_first_start, this.getClass().getName())
                .widthDp(320)
                .addViewOnclick(R.id.tv_reject, view -> MainLooper.getInstance().postDelayed(() -> System.exit(0), 1000))
                .addViewOnclick(R.id.tv_agree, view -> {
                    // 不再显示, 进入主页
                    dismiss();
                    if (activity != null) {
                        // apply writes to disk in the background, but the stored value is visible
                        // to later reads at once.
                        activity.getSharedPreferences(FirstActivity.SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(FirstActivity.KEY, false).apply();
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();

                }).build();
        dialog.show();

        // Returning true for KEYCODE_BACK consumes that key, so back presses never close the
        // dialog. Every other key returns false and is passed on.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // 特殊文字处理
        TextView tvHint = dialog.findViewById(R.id.tv_hint);
        // The link offsets are computed from the hint text itself. The block starts where the
        // aw_child_privacy_agreement string first appears.
        String text = tvHint.getText().toString();
        String firstStr = activity.getString(R.string.aw_child_privacy_agreement);
        int firstIndex = text.indexOf(firstStr);
        // Fixed lengths follow: an 8-char link, one separator char, a 6-char link, one separator
        // char, then another 6-char link. With firstIndex 10 the ranges are [10,18), [19,25) and
        // [26,32). The hint must therefore contain the string and reach at least 22 chars past its
        // start.
        int firstEndIndex = firstIndex + 8;
        int secondIndex = firstEndIndex + 1;
        int secondEndIndex = secondIndex + 6;
        int thirdIndex = secondEndIndex + 1;
        int thirdEndIndex = thirdIndex + 6;
        SpannableString spannableString = new SpannableString(text);
        // 一、儿童个人信息保护规则
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each of the three spans opens its own page in WebActivity, with the calling
                // activity passed in.
                WebActivity.launch(activity, "http://agreements.example/child.html", true);
            }
        }, firstIndex, firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 二、 使用协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.launch(activity, "http://agreements.example/user.html", true);
            }
        }, secondIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 三、隐私政策
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.launch(activity, "http://agreements.example/privacy.html", true);
            }
        }, thirdIndex, thirdEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置下划线
        spannableString.setSpan(new UnderlineSpan(), firstIndex, firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underline ranges match the clickable ranges exactly. Any change to the offsets has
        // to keep all nine setSpan calls aligned.
        spannableString.setSpan(new UnderlineSpan(), secondIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), thirdIndex, thirdEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体颜色
        int color = Color.parseColor("#ff7A0f");
        // The colour spans use the same three ranges as the clickable and underline spans.
        spannableString.setSpan(new ForegroundColorSpan(color), firstIndex, firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), secondIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), thirdIndex, thirdEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // the links would not respond.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setText(spannableString);
    }

    public void dismiss() {
        // Covers dismiss being called before the dialog exists.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
