/*
 * Combines an input field with a clear button and a send button that shows a countdown. The
 * constructor reads the hint, builds one CodeCountDown whose callbacks drive the send button, then
 * wires the listeners. Clicking send hands that countdown to the TimerListener. Nothing in this
 * class starts the countdown, and it is cancelled when the view leaves the window. Text changes go
 * to a listener of InputItemView's TextChangedListener type.
 */
package com.velravo.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravo.exchange.StyleAttrs;
import com.velravo.exchange.lib.timer.CodeCountDown;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.dorsadex.exchange.R;

import java.util.Locale;

/**
 * 包含清除按钮  edittext   验证码发送按钮
 */
public class InputTimerItemView extends LinearLayout {
    private ImageView clearIcon;
    private EditText editText;
    private TextView sendCodeText;
    private CodeCountDown validNumTimer;        //发送验证码定时器
    private Context context;

    private TimerListener timerListener;        //发送验证码监听
    private InputItemView.TextChangedListener textChangedListener;        //文本变化

    public InputTimerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.et, this, true);
        this.context = context;

        clearIcon = (ImageView) findViewById(R.id.h3);
        editText = (EditText) findViewById(R.id.eo);
        sendCodeText = (TextView) findViewById(R.id.so);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.InputTimerItemView);
        if (array != null) {
            String text = array.getString(0);
            if (!TextUtils.isEmpty(text)) {
                editText.setHint(text);
            }

            array.recycle();
        }

        initTimer();
        initListeners();
    }

    private void initTimer() {
        if (validNumTimer == null) {
            // The callbacks tie the send button to the countdown. When it starts, the button is
            // disabled and the field is focused. While it ticks, the button shows the seconds
            // left. When it finishes, the button is re-enabled and its label restored.
            validNumTimer = new CodeCountDown.CodeCountDownBuilder().setListener(new CodeCountDown.CodeCountDownListener() {
                @Override
                public void onStart() {
                    sendCodeText.setEnabled(false);
                    requestInputFocus();
                }

                @Override
                public void onTick(int leftTime) {
                    // With 45 seconds left this shows "45s". The default locale decides how the
                    // digits are written.
                    sendCodeText.setText(String.format(Locale.getDefault(), "%ds", leftTime));
                }

                @Override
                public void onFinish() {
                    sendCodeText.setEnabled(true);
                    sendCodeText.setText(R.string.jt);
                }
            }).build();
        }
    }

    /**
     * 让输入框强制获取焦点并弹出软键盘
     */
    public void requestInputFocus() {
        // The field is made focusable in both modes first, so requestFocus can succeed.
        // KeyboardUtils then shows the soft keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(context, (View) editText);
    }

    private void initListeners() {
        clearIcon.setOnClickListener((View view) -> {
            editText.setText("");
        });

        // Without a TimerListener the click does nothing.
        sendCodeText.setOnClickListener(view -> {
            if (timerListener != null) {
                timerListener.onSendClick(validNumTimer);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null){
                    // Calls onTextChanged2, the same callback InputItemView uses, before the clear
                    // button is updated.
                    textChangedListener.onTextChanged2(s.toString());
                }

                // input
                if (!TextUtils.isEmpty(s) && clearIcon.getVisibility() == GONE) {
                    // The clear button is shown once text appears and hidden when the field is
                    // emptied.
                    clearIcon.setVisibility(VISIBLE);
                }

                // delete
                else if (TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Exposes the countdown built in the constructor, the same instance that is passed to
     * onSendClick.
     */
    public CodeCountDown getValidNumTimer() {
        return validNumTimer;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so its callbacks no longer update this view after it is detached.
        if (validNumTimer != null) {
            validNumTimer.cancel();
        }
    }

    public interface TimerListener {
        /**
         * 点击发送验证码时回调，传入验证码定时器
         */
        void onSendClick(CodeCountDown countDown);
    }

    public void setTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    public void setOnTextChangedListener(InputItemView.TextChangedListener listener) {
        this.textChangedListener = listener;
    }
}
