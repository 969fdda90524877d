/*
 * Wraps the MdidSdkHelper identifier SDK. getDeviceIds starts it with this object as listener, and
 * the AppIdsUpdater hears either an immediate failure for certain init codes or, later, the OAID
 * through OnSupport. A null listener is allowed, and every report then is skipped.
 */
package com.zenbevio.intergration;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;


    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
        void OnIdsFailed();
    }

    public void getDeviceIds(Context cxt) {
        // Only the four error codes checked below trigger OnIdsFailed here. Any other code, and
        // the delayed-result code 1008614, leaves reporting to OnSupport.
        int result = CallFromReflect(cxt);
        // 初始化错误码按失败上报
        if (result == 1008612) {
            if (_listener != null)
                _listener.OnIdsFailed();
        } else if (result == 1008613) {
            if (_listener != null)
                _listener.OnIdsFailed();
        } else if (result == 1008611) {
            if (_listener != null)
                _listener.OnIdsFailed();
        } else if (result == 1008614) {
            // 结果延后，稍后经 OnSupport 返回
        } else if (result == 1008615) {
            if (_listener != null)
                _listener.OnIdsFailed();
        }
        // The raw code is logged for every outcome, including those that reported nothing.
        Log.d("dreamgarden device id", "return value: " + result);
    }

    private int CallFromReflect(Context cxt) {
        // Registering this object as the listener is what routes the asynchronous result into
        // OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    private int DirectCall(Context cxt) {
        return 0;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier counts as failure even when isSupport is true.
        if (_supplier == null) {
            if (_listener != null)
                _listener.OnIdsFailed();
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        String ids = "support: " + (isSupport ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        // Only the OAID is passed on, even when isSupport is false or the value is null or empty,
        // so the receiver must check it, e.g. with DeviceUtil.isOaidValid.
        if (_listener != null)
            _listener.OnIdsAvalid(oaid);
    }
}
