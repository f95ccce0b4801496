/*
 * Draws a 3x3 grid of circles and records the order in which a finger touches them, drawing
 * connecting lines with direction arrows plus a live line to the finger. Touch events add cells to
 * selectedCells; setPattern sets the state of those cells, and onDraw paints each cell and segment
 * in the paint for its state. The view passes the start of each gesture and the finished list to
 * an OnPatternListener. The listener can then mark the pattern as an error with setPattern(ERROR)
 * or clear it now or after a delay.
 */
package com.velravo.exchange.lib.uiLib.pattern.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.dorsadex.exchange.R;
import com.velravo.exchange.lib.uiLib.pattern.util.PatternGeometry;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {
    // 余弦cos(30°)的值
    private static final double cos30Degrees = Math.cos((double) Math.toRadians(30));
    /**
     * Zero until the first onMeasure, so the sizes computed from the constructor are all zero or
     * negative.
     */
    private int viewWidth;// 控件的宽度
    private int viewHeight;// 控件的高度
    private int circleRadius; // 圆的半径
    private int dotRadius; // 内圆半径
    private int cellWidth;  // 方格的宽度
    private int cellHeight; // 方格的高度
    /**
     * In pixels, applied on every side before the grid is split into thirds.
     */
    private int padding = 10; // 内边距

    private Paint circlePaint;//默认状态下圆圈画笔
    private Paint dotPaint;//默认状态下内圈画笔
    private Paint selectedPaint; //选中状态下的画笔
    private Paint errorPaint;   //输入错误状态的画笔
    /**
     * Reused for every arrow: drawArrow resets it before building each triangle, so no shape
     * carries over between segments.
     */
    private Path linePath; // Path用于绘制箭头
    private Matrix rotateMatrix;

    /**
     * Indexed [row][column]. onMeasure moves these same objects rather than replacing them, so
     * references held in selectedCells stay valid.
     */
    private Cell[][] cells = new Cell[3][3]; // Cell：小圆点 行：列
    private OnPatternListener listener; // 外部接口
    /**
     * Holds cells in touch order with no duplicates. The same list object is handed to the
     * listener and is emptied by setPattern(DEFAULT).
     */
    private List<Cell> selectedCells = new ArrayList<>();//存取选中小圈圈，然后用于连接相邻小圆圈间的线

    /**
     * Last finger position during a move, the far end of the live line.
     */
    private float lastX; // 保存用户在onTouch过程中的坐标
    private float lastY; // 保存用户在onTouch过程中的坐标
    private boolean moveActive = false; // 判断用户是否正在移动
    private boolean touchDown = false; // 判断用户是否按下了屏幕
    /**
     * True between a touch down and the matching up. While it is false, no live line is drawn.
     */
    private boolean patternCompleted = true; // 标记手势是否已完成
    private boolean inStealthMode = false;  // 是否显示隐藏模式
    private boolean tactileFeedbackEnabled = false; // 是否打开触觉功能
    /**
     * Used when clearPatternDelayed is given a negative delay: the default of 600 ms, or the last
     * non-negative value passed in.
     */
    private long clearDelay = 600; // 清除路径的时间延迟

    // 清除显示路径
    private Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            setPattern(DisplayMode.DEFAULT);
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    /**
     * 初始化操作
     */
    private void initialize() {
        // Runs while viewWidth and viewHeight are still 0, so initCells places every cell at
        // padding plus the radius. Real positions come from updateCellPositions in onMeasure.
        computeSizes();
        initCells();
        initPaints();
        initPath();
        initMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCells(canvas); //小圆圈
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredHeight();

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Sizes must be recomputed before positions because updateCellPositions reads circleRadius
        // and cellWidth.
        computeSizes();
        updateCellPositions();

        invalidate();
    }

    //绘制9个小圆圈的
    private void drawCells(Canvas canvas) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                // 绘制选中状态
                if (cells[i][j].getState() == Cell.STATE_CHOICE) {
                    // A selected cell keeps the normal outer disc and swaps only the inner dot to
                    // the selected colour.
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), circleRadius,
                            circlePaint);
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), dotRadius,
                            selectedPaint);
                }
                // 绘制普通的状态
                else if (cells[i][j].getState() == Cell.STATE_NORMAL) {
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), circleRadius,
                            circlePaint);
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), dotRadius,
                            dotPaint);
                }
                // 绘制错误状态
                else if (cells[i][j].getState() == Cell.STATE_ERROR) {
                    // In the error state the outer ring is drawn as a 4px outline. The paint is
                    // then switched back to fill for the inner dot and left that way for later
                    // line drawing.
                    errorPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), circleRadius,
                            errorPaint);
                    errorPaint.setStyle(Style.FILL);
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), dotRadius,
                            errorPaint);
                }
            }
        }

        // 绘制线
        if (selectedCells.size() > 0) {
            //上一个小圆点
            Cell lastCell = selectedCells.get(0);
            // Each pass joins the previous selected cell to the next one. The segment takes its
            // colour from the later cell's state, and lastCell ends on the most recent cell.
            for (int j = 1; j < selectedCells.size(); j++) {
                Cell cell = selectedCells.get(j);

                if (cell.getState() == Cell.STATE_CHOICE) {
                    drawConnection(lastCell, cell, canvas, selectedPaint);
                    drawArrow(lastCell, cell, canvas, selectedPaint);
                } else if (cell.getState() == Cell.STATE_ERROR) {
                    drawConnection(lastCell, cell, canvas, errorPaint);
                    drawArrow(lastCell, cell, canvas, errorPaint);
                }
                lastCell = cell;
            }
            // 用户移动的时候屏幕上的路径
            if (moveActive && !patternCompleted) {
                // Runs only during an unfinished drag and starts from the newest selected cell.
                drawLiveLine(lastCell, canvas, selectedPaint);
            }
        }
    }

    /**
     * 计算所有的需要用到的尺寸包括单个宫格的宽高和内部大小圆的大小等等
     */
    private void computeSizes() {
        // Radius and spacing come from the width alone. Example: width 600 gives 580 usable
        // pixels, radius 580/4/3 = 48, dot 24 and cellWidth 193, all with integer division.
        circleRadius = (viewWidth - padding * 2) / 4 / 3;   // 计算圆的半径
        dotRadius = circleRadius / 2;                       // 内圆半径
        cellWidth = (viewWidth - padding * 2) / 3;          // 宫格宽度
        cellHeight = (viewHeight - padding * 2) / 3;        // 宫格高度
    }

    /**
     * 初始化所有的圆的位置坐标
     */
    private void initCells() {
        // Centre-to-centre spacing, used for both rows and columns. With cellWidth 193 and radius
        // 48 it is 193+96-48 = 241, giving centres at 58, 299 and 540, so the last circle ends at
        // 588 of 600.
        int devide = cellWidth + cellWidth / 2 - circleRadius;//两个小圆圈圆心的距离
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // The id counts 1 to 9 row by row, so row 1 column 2 gets 6.
                cells[i][j] = new Cell(devide * j + circleRadius + padding,
                        devide * i + circleRadius + padding, i, j, i * 3 + j + 1);
            }
        }
    }

    /**
     * 更新所有的圆的位置坐标
     */
    private void updateCellPositions() {
        // Same formula as initCells, but it moves the existing cells so their states and selection
        // are kept.
        int devide = cellWidth + cellWidth / 2 - circleRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j].setX(devide * j + circleRadius + padding);
                cells[i][j].setY(devide * i + circleRadius + padding);
            }
        }
    }

    /**
     * 初始化各种画笔
     */
    private void initPaints() {
        // 由于不变，所以初始化一次就可以，避免重新new对象
        circlePaint = new Paint();
        // Paints are made once here, because onDraw runs often and would otherwise allocate every
        // frame.
        circlePaint.setColor(getResources().getColor(R.color.bk));
        // 描边宽度1像素
        circlePaint.setStrokeWidth((float) 1.0);
        //填充效果
        circlePaint.setStyle(Style.FILL);
        //抗锯齿
        circlePaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(getResources().getColor(R.color.b8));
        dotPaint.setStrokeWidth((float) 1);
        dotPaint.setStyle(Style.FILL);
        dotPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(R.color.ay));
        selectedPaint.setStrokeWidth(4);
        selectedPaint.setStyle(Style.FILL);
        selectedPaint.setAntiAlias(true);

        errorPaint = new Paint();
        // No style is set here. drawCells sets stroke or fill on this paint before each circle it
        // draws.
        errorPaint.setColor(getResources().getColor(R.color.bw));
        errorPaint.setStrokeWidth(4);
        errorPaint.setAntiAlias(true);
    }

    /**
     * 初始化路径
     */
    private void initPath() {
        linePath = new Path();
    }

    /**
     * 初始化变换矩阵，主要用于绘制箭头时使用
     */
    private void initMatrix() {
        rotateMatrix = new Matrix();
    }

    /**
     * 连接两个宫格,A(1, 1)  B(3, 3) 两个点之间隔着一个宫格时，若该宫格已被选中，
     * 则经过该宫格分两段连接
     */
    private void drawConnection(Cell cell1, Cell cell2, Canvas canvas, Paint paint) {
        // A straight move across a middle cell, such as column 0 to column 2 in one row, is split
        // at that middle cell when it is already selected. Otherwise the line is drawn straight
        // through it.
        Cell nullCell = null;
        // 两个宫格之间是否隔着一个宫格
        if ((nullCell = isNullCell(cell1, cell2)) != null) {
            if (selectedCells.contains(nullCell)) {
                // 绘制两个圆形之间的连线
                drawSegment(nullCell, cell1, canvas, paint);
                drawSegment(nullCell, cell2, canvas, paint);
            } else {
                drawSegment(cell1, cell2, canvas, paint);
            }
        } else {
            // 绘制两个圆形之间的连线
            drawSegment(cell1, cell2, canvas, paint);
        }
    }

    //绘制两点连接的线
    private void drawSegment(Cell cell1, Cell cell2, Canvas canvas, Paint paint) {
        // The line is trimmed by circleRadius at both ends so it runs from edge to edge. Example:
        // centres 58 and 299 in one row give a = 241 and a line from 106 to 251.
        float a = PatternGeometry.distance(cell1.getX(), cell1.getY(), cell2.getX(), cell2.getY());
        float x1 = cell1.getX() + (circleRadius / a) * (cell2.getX() - cell1.getX());
        float y1 = cell1.getY() + (circleRadius / a) * (cell2.getY() - cell1.getY());
        float x2 = cell1.getX() + ((a - circleRadius) / a) * (cell2.getX() - cell1.getX());
        float y2 = cell1.getY() + ((a - circleRadius) / a) * (cell2.getY() - cell1.getY());
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * 是否存在需要被连线的cell 如果存在则返回nullCell 否则返回null
     */
    private Cell isNullCell(Cell cell1, Cell cell2) {
        // Returns the cell halfway between two cells only when they are two apart along a row, a
        // column or the diagonal. Steps such as (0,0) to (1,2) return null.
        if (cell1.getRow() == cell2.getRow()) {         // 在一行
            if (Math.abs(cell2.getColumn() - cell1.getColumn()) > 1) { // 隔着一列
                return cells[cell1.getRow()][1];
            }
        } else if (cell1.getColumn() == cell2.getColumn()) { // 一列
            if (Math.abs(cell2.getRow() - cell1.getRow()) > 1) { // 隔着一行
                return cells[1][cell1.getColumn()];
            }
        } else {
            if ((Math.abs(cell2.getColumn() - cell1.getColumn()) > 1)
                    && (Math.abs(cell2.getRow() - cell1.getRow()) > 1)) {
                // 对角的两格之间的连线必定经过中心位置
                return cells[1][1];
            }
        }
        return null;
    }

    /**
     * 2个点之间的连线，A(x0, y0) C(x1, y1) B(x3, y3) 然后求得C点的坐标
     * CA / AB = circleRadius / b   已知A  ，b， circleRadius，求C
     */
    private void drawLiveLine(Cell cell, Canvas canvas, Paint paint) {
        // The line starts circleRadius from the cell centre toward the finger, on the circle's
        // edge. Nothing is drawn while the finger is still inside that radius.
        float a = PatternGeometry.distance(cell.getX(), cell.getY(), lastX, lastY);
        if (a > circleRadius) {
            float x0 = cell.getX() + (circleRadius / a) * (lastX - cell.getX());
            float y0 = cell.getY() + (circleRadius / a) * (lastY - cell.getY());
            canvas.drawLine(x0, y0, lastX, lastY, paint);
        }

    }

    /**
     * 绘制箭头
     */
    private void drawArrow(Cell leftCell, Cell rightCell, Canvas canvas, Paint paint) {
        float a = PatternGeometry.distance(leftCell.getX(), leftCell.getY(), rightCell.getX(),
                rightCell.getY());

        // Builds a small upward-pointing triangle above the start cell's centre. With dotRadius 24
        // the tip sits 48px up, and the base points sit 12px to each side at about 27px up.
        float arrowX0 = leftCell.getX();
        float arrowY0 = leftCell.getY() - (dotRadius * 2);
        float arrowX1 = arrowX0 - dotRadius / 2;
        float arrowY1 = arrowY0 + (float) (dotRadius * cos30Degrees);
        float arrowX2 = arrowX0 + dotRadius / 2;
        float arrowY2 = arrowY0 + (float) (dotRadius * cos30Degrees);
        // 箭头和轴心点之间的夹角度数
        float sweepAngle = PatternGeometry.angle(leftCell.getX(), leftCell.getY(), rightCell.getX(),
                rightCell.getY(), a);
        float jianjiao = PatternGeometry.rotationAngle(leftCell.getX(), leftCell.getY(),
                rightCell.getX(), rightCell.getY(), a);
        linePath.reset();
        linePath.moveTo(arrowX0, arrowY0);
        linePath.lineTo(arrowX1, arrowY1);
        linePath.lineTo(arrowX2, arrowY2);
        linePath.close();
        // 下面进行路径的变换：旋转，绕圆点A（x, y）

        if (sweepAngle >= 0 && sweepAngle <= 90) {
            rotateMatrix.setRotate(180 - jianjiao, leftCell.getX(), leftCell.getY());
        } else {
            rotateMatrix.setRotate(jianjiao - 180, leftCell.getX(), leftCell.getY());
        }

        linePath.transform(rotateMatrix);
        canvas.drawPath(linePath, paint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Always returns true, so this view receives the whole gesture after the down event.
        // Actions other than down, up and move are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //摁下事件
                handleTouchDown(x, y);
                break;
            case MotionEvent.ACTION_UP: //抬起事件
                handleTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:  //移动事件
                handleTouchMove(x, y);
                break;
        }
        return true;
    }

    //处理的摁下事件
    private void handleTouchDown(float x, float y) {
        // A new touch clears any earlier pattern, including one shown as an error, before the
        // start callback and before the first cell is checked.
        moveActive = false;
        touchDown = true;
        patternCompleted = false;
        setPattern(DisplayMode.DEFAULT);
        if (listener != null) {
            listener.onPatternStart();
        }
        Cell cell = getCellAt(x, y);
        if (cell != null) {
            addCell(cell);
        }
    }

    //移动滑动事件
    private void handleTouchMove(float x, float y) {
        // The position is saved before the hit test so the live line follows the finger even when
        // no cell is hit.
        moveActive = true;
        lastX = x;
        lastY = y;
        Cell cell = getCellAt(x, y);
        if (cell != null) {
            addCell(cell);
        }
        setPattern(DisplayMode.NORMAL);
    }

    //拖动摁住拖动完以后抬起来
    private void handleTouchUp() {
        moveActive = false;
        // The listener gets the live selectedCells list. A later setPattern(DEFAULT), including
        // the next touch down, empties it, so a caller that keeps it must copy it.
        patternCompleted = true;
        touchDown = false;
        setPattern(DisplayMode.NORMAL);
        // 将结果回调出去
        if (listener != null) {
            listener.onPatternDetected(selectedCells);
        }
    }

    /**
     * 获取触摸位置的cell
     */
    private Cell getCellAt(float x, float y) {
        // Cells are checked in row order and the first hit wins. The hit area is given by
        // PatternGeometry.isInCircle using circleRadius and a quarter of it.
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                Cell cell = cells[i][j];
                if (PatternGeometry.isInCircle(cell.x, cell.y, circleRadius, x, y, circleRadius / 4)) {
                    return cell;
                }
            }
        }
        return null;
    }

    //添加选中的小圆圈
    private void addCell(Cell cell) {
        // A cell already in the list is skipped, so it cannot be selected twice and gives no
        // second vibration. A redraw is still requested.
        if (!selectedCells.contains(cell)) {
            cell.setState(Cell.STATE_CHOICE);
            performHapticFeedback2();
            selectedCells.add(cell);
        }
        setPattern(DisplayMode.NORMAL);
    }

    private void performHapticFeedback2() {
        if (tactileFeedbackEnabled) {
            // The flags make the vibration happen even when haptics are off in the system or view
            // settings, as long as this view has them enabled.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }

    /**
     * 设置各种状态
     */
    public void setPattern(DisplayMode patternDisplayMode) {
        // ERROR repaints the selected cells in the error colour and keeps them. DEFAULT resets
        // them and empties the list. NORMAL changes nothing and only asks for a redraw.
        switch (patternDisplayMode) {
            case ERROR:
                for (Cell cell : selectedCells) {
                    cell.setState(Cell.STATE_ERROR);
                }
                break;
            case DEFAULT:
                for (Cell cell : selectedCells) {
                    cell.setState(Cell.STATE_NORMAL);
                }
                selectedCells.clear();
                break;
            case NORMAL:
            default:
                break;
        }
        invalidateView();

    }

    /**
     * 刷新控件，通过这个方法内部会调用onDraw方法重绘控件，在这个方法内部，会根据一些条件进行
     * 判断，比如当前是否处于隐藏路径模式，如果处于隐藏模式不会进行绘制，这样就做到了路径的显示或者隐藏
     */
    private void invalidateView() {
        // In stealth mode these redraws are skipped. onMeasure still calls invalidate directly.
        if (!inStealthMode) {  //判断是否显示轨迹
            postInvalidate();  //请求重绘
        }
    }

    /**
     * 取消清除路径的任务
     */
    public void cancelClearPattern() {
        // Removes a clear queued by clearPatternDelayed, so the pattern stays on screen.
        removeCallbacks(clearPatternRunnable);
    }

    /**
     * 延迟清除路径
     */
    public void clearPatternDelayed(long delayMillis) {
        // A negative value keeps the previous delay, so clearPatternDelayed(-1) waits 600 ms by
        // default. The pending clear is removed first so only one is ever queued.
        if (delayMillis >= 0) {
            clearDelay = delayMillis;
        }
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, clearDelay);
    }

    /**
     * 显示隐藏设置
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    /**
     * 是否启用震动设置
     */
    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * 设置回调，在外部调用来实现回调方法
     */
    public void setOnPatternListener(OnPatternListener onPatternListener) {
        // Pass null to stop callbacks; every call site checks for null.
        listener = onPatternListener;
    }

    //手势可用接口
    public interface OnPatternListener {
        //开始手势密码
        void onPatternStart();

        //手势密码输入完成
        void onPatternDetected(List<Cell> pattern);
    }

    //模型三个状态之间的切换
    public enum DisplayMode {
        /**
         * DEFAULT clears the selection, NORMAL only redraws, and ERROR recolours the current
         * selection.
         */
        DEFAULT, NORMAL, ERROR
    }

    //手势密码的宫格点
    public class Cell {
        //三种状态常量
        public static final int STATE_NORMAL = 0;
        /**
         * drawCells handles only these three values; a cell in any other state is not drawn.
         */
        public static final int STATE_CHOICE = 1;
        public static final int STATE_ERROR = 2;

        /**
         * Pixel position of the centre within the view, set by initCells and updated by
         * updateCellPositions.
         */
        private int x;
        private int y;
        private int id;
        /**
         * Row and column stay fixed and drive the midpoint checks in isNullCell.
         */
        private int row;
        private int column;
        private int state = STATE_NORMAL;//当前选择状态

        public Cell(int x, int y, int row, int column, int id) {
            this.x = x;
            this.y = y;
            this.row = row;
            this.column = column;
            this.id = id;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

}
