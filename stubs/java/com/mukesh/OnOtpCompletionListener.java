// Stand-in for com.mukesh:otpview's completion listener (not served by the registry).
package com.mukesh;

public interface OnOtpCompletionListener {

    /** Called with the whole code once all of its digits are typed. */
    void onOtpCompleted(String otp);
}
