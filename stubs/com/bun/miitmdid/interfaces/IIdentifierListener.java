package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device OAID service's result listener (the service is not here).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
