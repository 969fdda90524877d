/*
 * Declares the calls a channel integration must provide, covering startup and ad setup, result
 * callbacks, login, exit, payment, rewarded video and identity verification, with results passed
 * back through IntergrationInterface callbacks.
 */
package com.zenbevio.intergration.interfaces;

import android.content.Context;

import com.zenbevio.intergration.IntergrationInterface;

public interface IOppoProcess {

	public void onApplicationCreate(Context context);
	public void initOppoAd(Context context);
	/**
	 * Registers four distinct callbacks at once, one each for login, exit, payment and
	 * certification results.
	 */
	public void oppoInitCallback(IntergrationInterface loginCallback,
								 IntergrationInterface exitCallback,
								 IntergrationInterface payCallback,
								 IntergrationInterface certificationCallback
	);

	public String getOppoSsoid();

	public void oppoExitGame();
	public void oppoLogin();
	public void oppoPay(String orderNo, String productDesc, String productName, int price
			,String callbackUrl,String extrasParams,IntergrationInterface callback);

	public void loadOppoVideo();
	public boolean isOppoRewardedVideoReady();
	public void oppoShowVideo();
	public void destroyVideo();

	public void oppoGetVerifiedInfo(IntergrationInterface callback);
	public void oppoGetTokenAndSsoid();

}
