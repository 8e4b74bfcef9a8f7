// Stand-in for the AppLovin MAX SDK (MaxAdapterError), written from this project's callers only.
package com.applovin.mediation.adapter;

/** An error code with its message, plus the failure info an adapter attaches. */
public class MaxAdapterError {
    /**
     * The codes 1 to 9 are fixed in this stub only; the AppLovin SDK uses its own codes, such as
     * 204 for no fill, so code checks here prove nothing about it.
     */
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(1, "Invalid Load State");
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(2, "Invalid Configuration");
    public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(3, "Ad Not Ready");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(4, "Ad Display Failed");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(5, "Internal Error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(6, "No Fill");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(7, "No Connection");
    public static final MaxAdapterError SERVER_ERROR = new MaxAdapterError(8, "Server Error");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(9, "Timeout");

    private final int code;
    private final String message;
    private String adLoadFailureInfo;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAdLoadFailureInfo() {
        return adLoadFailureInfo;
    }

    public void setAdLoadFailureInfo(String adLoadFailureInfo) {
        this.adLoadFailureInfo = adLoadFailureInfo;
    }
}
