package com.zenbevio.intergration.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenbevio.intergration.IntergrationInterface;
import com.zenbevio.intergration.interfaces.IPayProcess;

/**
 * Stand-in for the WeChat and Alipay payment SDKs, which are not here: every payment is answered
 * unpaid through the callback.
 */
public class PayProcess implements IPayProcess {

    @Override
    public void regToWx(Application applicationContext, Context activityContext) {
    }

    @Override
    public void WxPay(String payInfo, IntergrationInterface payCallback) {
        payCallback.Callback(false, "微信支付不可用，未支付");
    }

    @Override
    public void AlipayPay(Activity activityContext, String payInfo, IntergrationInterface payCallback) {
        payCallback.Callback(false, "支付宝支付不可用，未支付");
    }
}
