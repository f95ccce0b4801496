/*
 * Builds an input row with an optional left label and icon, a country icon, a clear button, a
 * show/hide password eye, an error line and an underline. The constructor reads the label, icon,
 * hint and a mode flag from styled attributes, then wires the listeners. The mode flag masks the
 * text and also turns on a filter in the text watcher that deletes non-alphanumeric characters one
 * at a time. Callers reach the label, the field and the country icon through getters.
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
import com.dorsadex.exchange.R;

/**
 * 包含左侧文字、清除按钮、国家图标、显示隐藏密码按钮，以及字母数字检查
 */
public class InputPhoneItemView extends LinearLayout {
    private EditText editText;
    private ImageView eyeIcon;
    private ImageView countryIcon;
    private ImageView clearIcon;
    private TextView errorText;
    private TextView leftText;

    private boolean passwordVisible;     //密码是否可见

    private boolean alphanumericOnly;    //是否只可以输入字母数字

    private TextChangedListener textChangedListener;        //文本变化

    private View underline;

    public InputPhoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.es, this, true);
        leftText = (TextView) findViewById(R.id.q7);
        clearIcon = (ImageView) findViewById(R.id.h3);
        editText = (EditText) findViewById(R.id.eo);
        eyeIcon = (ImageView) findViewById(R.id.h7);
        countryIcon = (ImageView) findViewById(R.id.gs);
        underline = findViewById(R.id.e7);
        errorText = (TextView) findViewById(R.id.q6);

        // Uses the same styleable as InputItemView: index 0 is the hint, 1 a drawable for the
        // label, 2 the label text and 3 the mode flag.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.InputItemView);
        if (array != null) {
            String text = array.getString(2);
            if (!TextUtils.isEmpty(text)) {
                leftText.setText(text);
            }
            // -1 is the default when no drawable is given. A drawable that is found goes on the
            // label's left side.
            int res = array.getResourceId(1, -1);
            if (res != -1) {
                leftText.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            }
            // With neither text nor icon, the label is removed from the layout entirely.
            if (TextUtils.isEmpty(text) && res == -1) {
                leftText.setVisibility(View.GONE);
            }

            String config = array.getString(0);
            if (!TextUtils.isEmpty(config)) {
                editText.setHint(config);
            }

            // 密码模式下隐藏密码并显示眼睛按钮，同时只允许输入字母数字
            alphanumericOnly = array.getBoolean(3, false);
            eyeIcon.setVisibility(alphanumericOnly ? VISIBLE : GONE);
            if (alphanumericOnly) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            array.recycle();
        }

        initListeners();
    }

    private void initListeners() {
        clearIcon.setOnClickListener((View view) -> {
            editText.setText("");
        });

        // Toggles the masking, the icon and passwordVisible together, then moves the cursor to the
        // end when the text is not empty.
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
                // The listener is called with the text as typed, before any disallowed character
                // is removed. Each removal re-enters this method and calls the listener again with
                // the shorter text.
                if (textChangedListener != null){
                    textChangedListener.onTextChanged3(s.toString());
                }
                // input
                if (!TextUtils.isEmpty(s) && clearIcon.getVisibility() == GONE) {
                    clearIcon.setVisibility(VISIBLE);
                }

                // delete
                else if (TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(GONE);
                }

                // Stops on empty text. An empty string fails the pattern below, and the scan would
                // then read charAt(0) and fail.
                if (s.toString().isEmpty()) {
                    return;
                }

                // Only the first rejected character is dropped per pass. The deletion re-enters this
                // watcher, so pasting "a#b$" first drops "#", then "$", and leaves "ab".
                if (alphanumericOnly) {
                    if (!s.toString().matches("[A-Za-z0-9]+")) {
                        String temp = s.toString();
                        // The whole text failed the check, so at least one character is disallowed
                        // and this scan stops inside the string. For "ab#c" it stops at i = 2 and
                        // removes "#".
                        int i = 0;
                        while (String.valueOf(temp.charAt(i)).matches("[A-Za-z0-9]")) {
                            i++;
                        }
                        s.delete(i, i + 1);
                        // The cursor goes to the end after the removal, wherever the user was
                        // typing.
                        editText.setSelection(s.length());
                    }
                }
            }
        });
    }

    /**
     * Empty or null text hides the message with INVISIBLE, keeping its space, and resets the
     * underline colour. Any other text colours the underline and shows the message. Unlike
     * InputItemView, emptying the field does not clear the error here.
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

    public TextView getLeftTv(){
        return leftText;
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getCountryIv() {
        return countryIcon;
    }

    public interface TextChangedListener{
        void onTextChanged3(String text);
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }
}
