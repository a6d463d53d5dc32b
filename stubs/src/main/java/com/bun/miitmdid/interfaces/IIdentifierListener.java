// Stand-in for the not-served MSA device-identifier SDK (com.bun.miitmdid): called members only.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
