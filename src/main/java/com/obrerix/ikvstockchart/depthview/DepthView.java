/*
 * Shows an order-book depth chart as an Android View, handing all drawing to a DepthRender that
 * initView creates and configures from the XML attributes. setDepthData stores the book, works out
 * the middle-area price and passes both to the render. refresh then sends the current view bounds
 * and the same data, and calls invalidate. onDraw draws nothing until data has been set. Touch
 * input drives a long-press cross cursor and pinch zoom, and while the cursor is active the parent
 * may not intercept events.
 */
package com.obrerix.ikvstockchart.depthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.obrerix.ikvstockchart.config.ChartConfig;
import com.obrerix.ikvstockchart.util.ConfigParser;

/**
 * 深度图
 */

public class DepthView extends View {

    /**
     * Filled only in onSizeChanged and sent to the render only by refresh, so calling refresh
     * before the first layout gives the render an empty rect.
     */
    private RectF bounds = new RectF(); // View边界
    /**
     * Set by onLongPress and cleared on ACTION_UP or ACTION_CANCEL; dispatchTouchEvent reads it to
     * decide whether the parent may intercept.
     */
    private boolean longPressed = false; //标记是否已经长按
    private DepthData depthData;  //盘口深度数据（买入、卖出单列表）
    private DepthRender render; //深度图画笔
    /**
     * initView does not send these defaults to the render; only setCount does.
     */
    private int rowCount = 8;  //价格网格行数
    private int colCount = 2;  //买卖区列数
    private float price; //中间区域价格

    public DepthView(Context context) {
        this(context, null);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }

    /**
     * The other two constructors chain to the three-argument one, so every construction path runs
     * this and render is never left unset.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        render = new DefaultDepthRender(); //默认深度图画笔
        ChartConfig config = ConfigParser.parse(context, attrs, defStyleAttr); //从属性构造配置信息
        render.setConfig(config); //画笔配置信息
    }

    /**
     * 设置价格网格行列数
     *
     * @param rowCount
     * @param colCount
     */
    public void setCount(int rowCount, int colCount) {
        this.rowCount = rowCount;
        this.colCount = colCount;

        if (render != null) //画笔
        {
            // The grid change is not redrawn here; call refresh or invalidate to see it.
            render.setGridCount(this.rowCount, this.colCount);
        }
    }

    @Override // View的大小改变事件
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only records the size; the render gets the new rect the next time refresh runs.
        bounds.set(0, 0, w, h); //设置View区域
    }

    @Override // View的绘制事件
    protected void onDraw(Canvas canvas) {
        if (depthData == null) return; //无盘口深度数据，直接返回

        render.draw(canvas); //画笔执行绘制
    }

    /**
     * 刷新视图的绘制
     */
    public void refresh() {
        // The axis and the chart share the same full-view rect.
        render.setAxisBounds(bounds); //传入View区域
        render.setChartBounds(bounds); //传入View区域
        // Repeats what setDepthData already sent; setDepthData never invalidates, so refresh is
        // the call that makes new data appear.
        render.setDepthData(price, depthData); //更新盘口深度数据
        invalidate(); //刷新视图
    }

    /**
     * 设置要展示的盘口深度数据，中间区域的价格是当前最新成交价格（可选）
     *
     * @param price
     * @param depthData 盘口深度数据（买入、卖出单列表）
     */
    public void setDepthData(float price, DepthData depthData) {
        this.depthData = depthData; //保存盘口深度数据（买入、卖出单列表）

        // A price of exactly 0 means no last trade was given, so a real trade at 0 takes the
        // fallback branch.
        if (0 != price) //有传最新成交价
        {
            // Pull the given price into the book. With price 10, a first buy of 10.2 gives 10.2, and
            // a first sell of 9.8 gives 9.8. If both apply, only the buy check wins.
            if (depthData.getBuyList().size() > 0 && depthData.getBuyList().get(0).price > price) {
                //买入单列表有数据时，但买入单最高价高于最新成交价，使用买入单最高价
                price = depthData.getBuyList().get(0).price;
            } else if (depthData.getSellList().size() > 0 && depthData.getSellList().get(0).price < price) {
                //卖出单列表有数据时，但卖出单最低价低于最新成交价，使用卖出单最低价
                price = depthData.getSellList().get(0).price;
            }
            this.price = price;
        } else //未传最新成交价
        {
            // With no trade price: buy top 10.0 and sell top 10.4 give (10.0 + 10.4) / 2 = 10.2;
            // only a sell side at 10.4 gives 10.4; both lists empty give 0.
            if (depthData.getBuyList().size() == 0 && depthData.getSellList().size() == 0) {
                //买入单、卖出单列表都无数据时，中间区域价格 = 最新成交价（0），即显示0
                this.price = 0;
            } else if (depthData.getBuyList().size() == 0) {
                //买入单列表无数据时，中间区域价格 = 卖出列表第一个（最低的卖出价格）
                this.price = depthData.getSellList().get(0).price;
            } else if (depthData.getSellList().size() == 0) {
                //卖出单列表无数据时，中间区域价格 = 买入列表第一个（最高的买入价格）
                this.price = depthData.getBuyList().get(0).price;
            } else {
                //买入单和卖出单列表都有数据时，中间区域价格 = 买入单最高价（买入单列表第一个）
                //与卖出单最低价（卖出单列表第一个）的平均值
                this.price = (depthData.getBuyList().get(0).price + depthData.getSellList().get(0).price) / 2;
            }
        }

        // The render gets the adjusted price, not the argument as passed.
        render.setDepthData(this.price, depthData); //更新盘口深度数据
    }

    public DepthRender getmRender() {
        return render;
    }

    /**
     * 长按进入十字光标模式需要的手势探测器
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                // Raising the flag here makes each later ACTION_MOVE in the same gesture move the
                // cursor.
                @Override
                public void onLongPress(MotionEvent e) {
                    longPressed = true; //标记已经长按
                    showCursor(e.getX(), e.getY()); //长按事件（e.getX()、e.getY()），显示十字光标
                }
            });

    /**
     * 双指缩放需要的手势探测器
     */
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    // getScaleFactor here is the factor of the last step, and only its direction
                    // is used, so each gesture zooms by one render step whatever its size; a
                    // factor of exactly 1 does nothing.
                    float factor = detector.getScaleFactor(); //双指缩放比例
                    if (factor < 1) //双指缩小
                    {
                        render.zoomOut(detector.getFocusX(), detector.getFocusY()); //缩小
                    } else if (factor > 1) //双指放大
                    {
                        render.zoomIn(detector.getFocusX(), detector.getFocusY()); //放大
                    }
                }
            });

    @Override // 触屏事件
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event); //获取MotionEvent事件类型

        // Both detectors receive every event, including ACTION_DOWN, before the switch; the
        // long-press timer needs that down event to start.
        gestureDetector.onTouchEvent(event); //长按事件
        scaleDetector.onTouchEvent(event); //判断双指是否在进行缩放

        switch (action) {
            case MotionEvent.ACTION_MOVE: //长按 + 滚动手指 显示十字光标
                if (longPressed) {
                    showCursor(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:   //已进入长按模式，手指抬起，结束长按模式
            case MotionEvent.ACTION_CANCEL:
                if (longPressed) {
                    hideCursor();
                    longPressed = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view and its detectors.
        return true;
    }

    /**
     * 显示十字光标
     *
     * @param x
     * @param y
     */
    private void showCursor(float x, float y) {
        render.drawCursor(x, y); //显示十字光标
        invalidate(); //刷新视图
    }

    /**
     * 隐藏十字光标
     */
    private void hideCursor() {
        render.clearCursor(); //关闭十字光标
        invalidate(); //刷新视图
    }

    @Override //事件分发
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before onTouchEvent, so it sees the flag as earlier events left it: the first move
        // after a long press locks out a scrolling parent, and the next down releases it again.
        if (longPressed) //已经处于长按模式
        {
            getParent().requestDisallowInterceptTouchEvent(true); //禁止ViewGroup拦截TouchEvent事件
        } else {
            getParent().requestDisallowInterceptTouchEvent(false); //允许ViewGroup拦截TouchEvent事件
        }

        return super.dispatchTouchEvent(ev);
    }
}
