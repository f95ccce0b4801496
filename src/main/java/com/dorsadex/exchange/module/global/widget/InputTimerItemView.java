/*
 * An input row with a clear icon and a send-code TextView backed by a countdown timer. The
 * constructor inflates the layout and applies the hint. It builds the timer once through
 * CountdownBuilder with an InputTimerItemListener bound to this view, then wires the clear icon,
 * the send-code tap and an InputTimerItemWatcher on the text. A send-code tap hands the timer to
 * the OnTimerListener set by the caller. onDetachedFromWindow stops the timer when the view leaves
 * its window.
 */
package com.dorsadex.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsadex.core.timer.CountdownBuilder;
import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;

public class InputTimerItemView extends LinearLayout {
    final ImageView clearIv;
    private final EditText editText;
    final TextView sendCodeTv;
    /**
     * Built once by initTimer in the constructor and kept for the life of the view;
     * getValidNumTimer and the send-code tap both hand out this same instance.
     */
    private CountdownTimer validNumTimer;
    private OnTimerListener timerListener;
    /**
     * Typed with InputItemView's listener interface, so one implementation can serve both kinds of
     * row.
     */
    InputItemView.OnTextChangedListener textChangedListener;
    private final Context context;

    public InputTimerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_7f0c01c2, this, true);

        this.context = context;
        clearIv = findViewById(R.id.iv_input_clear);
        editText = findViewById(R.id.item_content);
        sendCodeTv = findViewById(R.id.item_send_code_tv);

        // Uses its own styleable, which holds only the hint.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InputTimerItemView);
        if (attributes != null) {
            String content = attributes.getString(R.styleable.InputTimerItemView_input_hint);
            if (!TextUtils.isEmpty(content)) {
                editText.setHint(content);
            }
            attributes.recycle();
        }

        initTimer();

        setupListeners();
    }

    public EditText getEditText() {
        return editText;
    }

    public CountdownTimer getValidNumTimer() {
        return validNumTimer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped on detach so a countdown does not outlive the view's place in the
        // window.
        if (validNumTimer != null) {
            validNumTimer.stop();
        }
    }

    public void setOnTextChangedListener(InputItemView.OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setTimerListener(OnTimerListener listener) {
        this.timerListener = listener;
    }

    private void setupListeners() {
        // 清空按钮监听器
        clearIv.setOnClickListener(v -> editText.setText(""));

        sendCodeTv.setOnClickListener(v -> {
            // The listener is read once into a local, so the null check and the call use the same
            // object. A tap with no listener set does nothing.
            OnTimerListener listener = this.timerListener;
            if (listener != null) {
                listener.onSendCodeClick(validNumTimer);
            }
        });

        // 输入框文本监听器
        editText.addTextChangedListener(new InputTimerItemWatcher(this));
    }

    private void initTimer() {
        // The null check means repeated calls keep the first timer instead of building another.
        if (validNumTimer == null) {
            CountdownBuilder countdownBuilder = new CountdownBuilder();
            countdownBuilder.setListener(new InputTimerItemListener(this));
            validNumTimer = countdownBuilder.build();
        }
    }

    public interface OnTimerListener {
        void onSendCodeClick(CountdownTimer validNumTimer);
    }

    public void focusAndShowKeyboard() {
        // 设置输入框获取焦点并显示软键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        DialogUtils.showSoftInput(context, editText);
    }
}
