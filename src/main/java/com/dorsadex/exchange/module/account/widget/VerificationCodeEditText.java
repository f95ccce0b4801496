/*
 * Turns an edit text into a row of equal verification-code cells. Each cell gets a background box,
 * a centered character and a bottom line, and the cell at the current text length is highlighted
 * as the one being typed. The view is its own text watcher, so every edit updates textLength,
 * schedules a redraw and reports to the listener. The watcher also trims input longer than
 * figures, and reports completion once the length equals figures. Attribute values are read before
 * the paints are built, and each color or line-height setter rebuilds all paints.
 */
package com.dorsadex.exchange.module.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;

public class VerificationCodeEditText extends AppCompatEditText implements TextWatcher, VerificationCodeInput {

    private Paint selectedBackgroundPaint;
    private Paint normalBackgroundPaint;

    private Paint bottomSelectedPaint;
    private Paint bottomNormalPaint;

    private int figures; // 验证码位数
    private int verCodeMargin; // 输入字符间间隔

    /**
     * Index of the cell being typed, which equals the text length; it is refreshed by every
     * watcher callback and again at the start of onDraw.
     */
    private int textLength = 0;
    /**
     * Full width of one cell, padding included, computed in onMeasure from the measured width, the
     * margin and figures.
     */
    private int itemWidth = 0;

    private int bottomSelectedColor;
    private int bottomNormalColor;
    private int selectedBackgroundColor;
    private float bottomLineHeight;

    private OnVerificationCodeChangedListener verificationCodeListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // A transparent background leaves only the boxes and lines drawn in onDraw visible.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        initPaints();
        setFocusableInTouchMode(true);
        super.addTextChangedListener(this);
    }

    /**
     * Must run after readAttributes, because it copies the color and line-height fields into new
     * Paint objects; the normal cell background is always transparent.
     */
    private void initPaints() {
        selectedBackgroundPaint = new Paint();
        selectedBackgroundPaint.setColor(selectedBackgroundColor);

        normalBackgroundPaint = new Paint();
        normalBackgroundPaint.setColor(resolveColor(android.R.color.transparent));

        bottomSelectedPaint = new Paint();
        bottomNormalPaint = new Paint();
        bottomSelectedPaint.setColor(bottomSelectedColor);
        bottomNormalPaint.setColor(bottomNormalColor);

        bottomSelectedPaint.setStrokeWidth(bottomLineHeight);
        bottomNormalPaint.setStrokeWidth(bottomLineHeight);
    }

    private void readAttributes(AttributeSet attrs) {
        // The defaults are 4 figures, no margin, the selected line in the text color and a 5dp
        // line height.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
        this.figures = ta.getInteger(R.styleable.VerificationCodeEditText_figures, 4);
        this.verCodeMargin = (int) ta.getDimension(R.styleable.VerificationCodeEditText_verCodeMargin, 0);
        this.bottomSelectedColor = ta.getColor(R.styleable.VerificationCodeEditText_bottomSelectedColor, getCurrentTextColor());
        this.bottomNormalColor = ta.getColor(R.styleable.VerificationCodeEditText_bottomNormalColor, resolveColor(android.R.color.darker_gray));
        this.bottomLineHeight = ta.getDimension(R.styleable.VerificationCodeEditText_bottomLineHeight, DisplayUtils.dpToPx(5.0F));

        this.selectedBackgroundColor = ta.getColor(R.styleable.VerificationCodeEditText_selectedBackgroundColor, resolveColor(android.R.color.darker_gray));
        ta.recycle();
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : DisplayUtils.getScreenWidth(getContext());
        // Example: an exact width of 1000 px, 4 figures and a 20 px margin give (1000 - 3 * 20) /
        // 4 = 235 px per cell. Without an exact width the screen width is used instead.
        itemWidth = (widthSize - (verCodeMargin * (figures - 1))) / figures;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view is one cell wide tall, so in the example each cell is
        // 235 by 235 px.
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : itemWidth;
        setMeasuredDimension(widthSize, heightSize); // 先测量宽度，正方形方块宽高一致
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 点击的时候，强制获取焦点，弹出软键盘，光标在最后
                this.requestFocus();
                // The caret is moved to the end so typing always appends into the next empty cell
                // rather than inserting in the middle.
                setSelection(getText().length());
                showKeyboard(getContext());
                // Returning false on ACTION_DOWN means the rest of the gesture is not delivered to
                // this view, so the edit text's own touch handling (selection, long press) does
                // not run.
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textLength = getText().length();
        // Padding is taken off the cell width here, and this reduced width is also the stride used
        // for positions below. For example, with 235 px cells, a 20 px margin and no padding, cell
        // 2 spans 510 to 745.
        int itemWidth = this.itemWidth - getPaddingLeft() - getPaddingRight();
        int itemHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // 绘制背景框
        for (int i = 0; i < figures; i++) {
            canvas.save();
            int startX = itemWidth * i + verCodeMargin * i;
            int stopX = itemWidth + startX;
            // 正在输入中的item
            if (i == textLength) {
                canvas.drawRect(startX, 0, stopX, itemHeight, selectedBackgroundPaint);
            } else {
                canvas.drawRect(startX, 0, stopX, itemHeight, normalBackgroundPaint);
            }
            canvas.restore();
        }

        String content = getText().toString();
        // 绘制文字
        for (int i = 0; i < content.length(); i++) {
            canvas.save();
            float x = itemWidth * i + verCodeMargin * i + itemWidth / 2;
            // This is the view's own text paint, so the alignment and color set here stay on it
            // after drawing.
            TextPaint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getCurrentTextColor());
            // 文字居中矫正
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // drawText时的y是baseline的值，而此时要绘制的text baseline为文本之中，故要矫正
            float y = ((itemHeight - fontMetrics.bottom) + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(content.charAt(i) + "", x, y, textPaint);
            canvas.restore();
        }

        // draw bottom line
        for (int i = 0; i < figures; i++) {
            canvas.save();
            // The line is raised by half its stroke so the whole stroke lies inside the cell.
            float y = itemHeight - bottomLineHeight / 2;
            int startX = itemWidth * i + verCodeMargin * i;
            int stopX = itemWidth + startX;
            // Filled cells and the current cell use the selected line. For example, with 2
            // characters and 4 figures, cells 0 to 2 are selected and cell 3 is normal.
            if (i <= textLength) {
                canvas.drawLine(startX, y, stopX, y, bottomSelectedPaint);
            } else {
                canvas.drawLine(startX, y, stopX, y, bottomNormalPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textLength = getText().length();
        postInvalidate();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = getText().length();
        postInvalidate();
        if (verificationCodeListener != null) {
            // The listener receives the view's whole text rather than the changed sequence s.
            verificationCodeListener.onVerCodeChanged(getText(), start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        textLength = getText().length();
        postInvalidate();
        if (getText().length() == figures) {
            if (verificationCodeListener != null) {
                verificationCodeListener.onInputCompleted(getText());
            }
        } else if (getText().length() > figures) {
            // Extra characters, for example from a paste, are cut back to figures. The delete
            // re-enters this watcher with the exact length, which then fires onInputCompleted.
            getText().delete(figures, getText().length());
        }
    }

    public void setFigures(int figures) {
        this.figures = figures;
        postInvalidate();
    }

    public void setVerCodeMargin(int verCodeMargin) {
        this.verCodeMargin = verCodeMargin;
        postInvalidate();
    }

    /**
     * Takes a color resource id, not a color value; it is resolved against the view's context
     * before the paints are rebuilt.
     */
    public void setBottomSelectedColor(@ColorRes int color) {
        this.bottomSelectedColor = resolveColor(color);
        initPaints();
        postInvalidate();
    }

    public void setBottomNormalColor(@ColorRes int color) {
        this.bottomNormalColor = resolveColor(color);
        initPaints();
        postInvalidate();
    }

    public void setSelectedBackgroundColor(@ColorRes int color) {
        this.selectedBackgroundColor = resolveColor(color);
        initPaints();
        postInvalidate();
    }

    /**
     * The height is in pixels and becomes the stroke width of both bottom-line paints.
     */
    public void setBottomLineHeight(int height) {
        this.bottomLineHeight = height;
        initPaints();
        postInvalidate();
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.verificationCodeListener = listener;
    }

    private int resolveColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    public void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the keyboard request is skipped silently.
        if (imm == null) {
            return;
        }
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

}
