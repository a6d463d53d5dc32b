// Stand-in for the not-served Huawei HMS core SDK: called members only.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
