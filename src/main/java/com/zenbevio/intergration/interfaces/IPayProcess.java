/*
 * Declares two payment routes, each taking a payment info string and reporting the outcome to an
 * IntergrationInterface callback; regToWx takes both application and activity contexts.
 */
package com.zenbevio.intergration.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenbevio.intergration.IntergrationInterface;

public interface IPayProcess {
	
	void regToWx(Application applicationContext, Context activityContext);
	
	void WxPay(String payInfo, IntergrationInterface payCallback);
	
	void AlipayPay(Activity activityContext, String payInfo, IntergrationInterface payCallback);
}
