// Stand-in for com.mukesh:otpview's OtpView (not served by the registry): a plain numeric
// AppCompatEditText limited to 6 digits (the item count) that calls its OnOtpCompletionListener
// each time the text reaches 6 characters. No per-digit boxes are drawn.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    /**
     * Fixed here, so an itemCount set in layout XML is ignored, unlike the library, which reads
     * it.
     */
    private static final int ITEM_COUNT = 6;

    private OnOtpCompletionListener listener;

    public OtpView(Context context) {
        super(context);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setSingleLine(true);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return ITEM_COUNT;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before the listener field can be set.
        if (listener != null && text != null && text.length() == ITEM_COUNT && lengthAfter > 0) {
            listener.onOtpCompleted(text.toString());
        }
    }
}
