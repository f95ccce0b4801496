/*
 * Wraps an input field with a clear button, a show/hide password eye, an error line and an
 * underline. The constructor inflates the layout, reads the hint and the password flag from styled
 * attributes, then wires the listeners. Each text change goes first to an optional
 * TextChangedListener. It then drives the clear button's visibility and, when the text is empty,
 * resets the error state. setErrorText sets that error state from outside.
 */
package com.velravo.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravo.exchange.StyleAttrs;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.dorsadex.exchange.R;

/**
 * 包含清除按钮 、文字编辑输入框、显示隐藏密码的InputItemView
 */
public class InputItemView extends LinearLayout {
    private ImageView clearIcon;
    private EditText editText;
    private ImageView eyeIcon;
    private Context context;
    private TextView errorText;
    private View underline;

    private boolean passwordVisible;

    private TextChangedListener textChangedListener;

    public InputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.er, this, true);
        this.context = context;

        clearIcon = (ImageView) findViewById(R.id.h3);
        editText = (EditText) findViewById(R.id.eo);
        eyeIcon = (ImageView) findViewById(R.id.h7);
        errorText = (TextView) findViewById(R.id.q6);
        underline = findViewById(R.id.e7);

        // Index 0 holds the hint and index 3 the password flag. When the flag is set, the text
        // starts masked and the eye is shown, which matches passwordVisible's default of false.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.InputItemView);
        if (array != null) {
            String text = array.getString(0);
            if (!TextUtils.isEmpty(text)) {
                editText.setHint(text);
            }

            boolean string = array.getBoolean(3, false);
            eyeIcon.setVisibility(string ? VISIBLE : GONE);
            if (string) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Returns the TypedArray to the shared pool, so it must not be read after this.
            array.recycle();
        }

        initListeners();
    }

    /**
     * 让输入框强制获取焦点并弹出软键盘
     */
    public void requestInputFocus() {
        // The field is made focusable in both modes first, so requestFocus can succeed even if the
        // layout made it unfocusable. KeyboardUtils then shows the soft keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(context, (View) editText);
    }

    private void initListeners() {
        clearIcon.setOnClickListener((View view) -> {
            editText.setText("");
        });

        // Flips the masking, the eye icon and passwordVisible together, so the three stay in step.
        eyeIcon.setOnClickListener(v -> {
            // 密码是否显示
            if (passwordVisible) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeIcon.setImageResource(R.mipmap.c_);
                passwordVisible = false;
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeIcon.setImageResource(R.mipmap.ca);
                passwordVisible = true;
            }

            // Puts the cursor after the last character so typing continues at the end after the
            // switch. This is skipped when the text is empty.
            String textString = editText.getText().toString();
            if (!TextUtils.isEmpty(textString)) {
                editText.setSelection(textString.length());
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
                // The listener sees the new text before the view updates its own state.
                if (textChangedListener != null){
                    textChangedListener.onTextChanged2(s.toString());
                }
                // Clearing the text also clears any error: the underline goes back to the normal
                // colour and the message is hidden.
                if (TextUtils.isEmpty(s)) {
                    errorText.setText("");
                    underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c6));
                    errorText.setVisibility(INVISIBLE);
                }
                // input
                if (!TextUtils.isEmpty(s) && clearIcon.getVisibility() == GONE) {
                    // The clear button appears on the first non-empty text and hides again when
                    // the field is emptied.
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
     * Empty or null text hides the message with INVISIBLE, which keeps its space so the layout
     * does not shift, and restores the normal underline colour. Any other text colours the
     * underline and shows the message.
     */
    public void setErrorText(String text){
        if (TextUtils.isEmpty(text)){
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c6));
            errorText.setVisibility(INVISIBLE);
        }else {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bw));
            errorText.setVisibility(VISIBLE);
            errorText.setText(text);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 不需要清除按钮的，自己隐藏就是了
     */
    public ImageView getClearIv() {
        return clearIcon;
    }

    public interface TextChangedListener{
        void onTextChanged2(String text);
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }
}
