/*
 * Draws a 3x3 grid of circles and records, as an ordered list of Cell objects, the cells a finger
 * passes over. onTouchEvent routes to the down, move and up handlers, which add hit cells to the
 * shared pattern list, set their state and call setPattern to redraw; on release the listener
 * receives that list. onDraw paints each cell by state, then joins consecutive pattern cells with
 * trimmed lines and arrowheads, plus a line to the finger while dragging. Cell sizes and centres
 * come from the measured width, so the layout is only right after onMeasure has run. A posted
 * runnable can reset the pattern after a delay.
 */
package com.dorsadex.exchange.uiLib.pattern.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.pattern.geometry.Geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock view that reports the cells touched by the user.
 */
public class LockPatternView extends View {
	/**
	 * drawArrowHead places the arrowhead's base dotRadius * COS_30 below its apex.
	 */
	private static final double COS_30 = Math.cos(Math.toRadians(30));
	/**
	 * DEFAULT empties the pattern and resets its cells, ERROR puts pattern cells into the error
	 * state, and NORMAL changes no state and only redraws.
	 */
	public enum DisplayMode {
		DEFAULT,
		NORMAL,
		ERROR
	}
	/**
	 * Pixel sizes, all integers computed from width in computeSizes.
	 */
	private int cellRadius;
	private int dotRadius;
	private int cellStep;
	private int width;
	/**
	 * Delay in milliseconds that clearPatternAfter uses when it is given a negative value.
	 */
	private long clearDelay = 600L;
	/**
	 * Grid indexed [row][column]. The Cell objects are created once and afterwards only moved,
	 * which keeps pattern entries valid, because contains compares by identity.
	 */
	private final Cell[][] cells;
	/**
	 * Touched cells in order, each at most once; handed to the listener and emptied by
	 * setPattern(DEFAULT).
	 */
	private final List<Cell> pattern;
	private OnPatternListener patternListener;
	/**
	 * inProgress becomes true only on a move. complete is false from touch-down until release or
	 * cancel. The finger line is drawn only while inProgress is true and complete is false.
	 */
	private boolean inProgress = false;
	private boolean complete = true;
	/**
	 * When set, setPattern skips requesting a redraw.
	 */
	private boolean inStealthMode = false;
	private boolean tactileFeedbackEnabled = false;
	private Paint errorPaint;
	private Paint outerPaint;
	private Paint normalDotPaint;
	private Paint selectedDotPaint;
	/**
	 * Reused by every drawArrowHead call, which resets the path and overwrites the matrix.
	 */
	private Path linePath;
	private Matrix rotateMatrix;
	/**
	 * Last move position, the end point of the line to the finger.
	 */
	private float touchX, touchY;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public interface OnPatternListener {
		void onPatternStarted();
		void onPatternDetected(List<LockPatternView.Cell> pattern);
	}

	private void drawPattern( Canvas canvas ) {
		for ( Cell[] row : this.cells ) {
			for ( Cell cell : row ) {
				// States are 0 normal, 1 selected and 2 error, as set by setPattern and
				// addCellToPattern.
				if ( cell.getState() == 1 ) { // selected state
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							cellRadius, outerPaint);
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							dotRadius, selectedDotPaint);
				} else if ( cell.getState() == 0 ) { // normal state
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							cellRadius, outerPaint);
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							dotRadius, normalDotPaint);
				} else if ( cell.getState() == 2 ) { // error state
					// The error ring is stroked, then the style returns to FILL so the dot and the
					// later arrowhead paths drawn with this paint are filled.
					errorPaint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							cellRadius, errorPaint);
					errorPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(cell.getPixelX(), cell.getPixelY(),
							dotRadius, errorPaint);
				}
			}
		}

		// Draw the connected lines and the arrowhead line
		if ( pattern.size() > 0) {
			// Each link takes the colour of its later cell's state; lastCell advances on every
			// step, so a cell in another state just draws no link.
			Cell lastCell = pattern.get(0);
			for (int i = 1; i < pattern.size(); i++) {
				Cell cell = pattern.get(i);
				if (cell.getState() == 1) {
					drawConnection(lastCell, cell, canvas, selectedDotPaint);
					drawArrowHead(lastCell, cell, canvas, selectedDotPaint);
				} else if (cell.getState() == 2) {
					drawConnection(lastCell, cell, canvas, errorPaint);
					drawArrowHead(lastCell, cell, canvas, errorPaint);
				}
				lastCell = cell;
			}
			if ( inProgress && !complete ) {
				drawLineToTouch(lastCell, canvas, selectedDotPaint);
			}
		}
	}


	private void drawConnection( Cell source,  Cell target, Canvas canvas,  Paint paint) {
		// When a jump passes over a middle cell that is already in the pattern, the link is drawn
		// as two segments from that middle cell to each end, each trimmed at the circles;
		// otherwise one straight segment is drawn.
		Cell cell = getCellBetween(source, target);
		if ( cell != null && pattern.contains(cell) ) {
			drawSegment(cell, source, canvas, paint);
			drawSegment(cell, target, canvas, paint);
		} else {
			drawSegment(source, target, canvas, paint);
		}
	}


	/**
	 * Returns the cell a two-step move passes over: (0,0) to (0,2) gives (0,1), (0,0) to (2,0)
	 * gives (1,0), and (0,0) to (2,2) gives (1,1). Adjacent moves and moves like (0,0) to (1,2)
	 * give null.
	 */
	private Cell getCellBetween(final Cell source, final Cell target) {
		if (source.getRow() == target.getRow()) {
			if (Math.abs(target.getColumn() - source.getColumn()) > 1) {
				return cells[source.getRow()][1];
			}
		} else if (source.getColumn() == target.getColumn()) {
			if (Math.abs(target.getRow() - source.getRow()) > 1) {
				return cells[1][source.getColumn()];
			}
		} else if ( Math.abs(target.getColumn() - source.getColumn()) > 1
				&& Math.abs(target.getRow() - source.getRow()) > 1 ) {
			return cells[1][1];
		}
		return null;
	}

	private void drawSegment( final Cell source, final Cell target,  final Canvas canvas,  final Paint paint) {
		final float distance = Geometry.distance(source.getPixelX(), source.getPixelY(),
				target.getPixelX(), target.getPixelY());
		// dx and dy step cellRadius along the direction to the target, and dx2 and dy2 stop
		// cellRadius short of it, so the line runs between the two circle edges. Example: source x
		// 60, target x 310, radius 50, distance 250 gives a line from x 110 to x 260.
		final float dx = (cellRadius / distance) * (target.getPixelX() - source.getPixelX());
		final float dy = (cellRadius / distance) * (target.getPixelY() - source.getPixelY());
		final float hypot = (distance - cellRadius) / distance;
		final float dx2 = hypot * (target.getPixelX() - source.getPixelX());
		final float dy2 = hypot * (target.getPixelY() - source.getPixelY());
		canvas.drawLine(source.getPixelX() + dx, source.getPixelY() + dy,
				source.getPixelX() + dx2, source.getPixelY() + dy2, paint);
	}
	/**
	 * Draw the arrow head on the source cell, pointing towards the target cell
	 */
	private void drawArrowHead(final Cell source, final Cell target, final Canvas canvas,
							   final Paint paint) {
		final float distance = Geometry.distance(source.getPixelX(), source.getPixelY(),
				target.getPixelX(), target.getPixelY());
		// The unrotated triangle points up. Its apex is 2*dotRadius above the centre, and its base
		// is dotRadius*COS_30 lower and dotRadius/2 (integer) to each side. With dotRadius 25:
		// apex 50 above, base about 28 above, half-width 12.
		final float leftVertexX = source.getPixelX() - dotRadius / 2;
		final float leftVertexY = source.getPixelY() - dotRadius * 2;
		final float rightVertexX = source.getPixelX() + dotRadius / 2;
		final float rightVertexY = leftVertexY + (float) (dotRadius * COS_30);
		final float horizontalAngle = Geometry.angleFromHorizontal(source.getPixelX(), source.getPixelY(),
				target.getPixelX(), target.getPixelY(), distance);
		final float verticalAngle = Geometry.angleFromVertical(source.getPixelX(), source.getPixelY(),
				target.getPixelX(), target.getPixelY(), distance);
		linePath.reset();
		linePath.moveTo(source.getPixelX(), leftVertexY);
		linePath.lineTo(leftVertexX, rightVertexY);
		linePath.lineTo(rightVertexX, rightVertexY);
		linePath.close();
		// The triangle is rotated about the centre to face the target, with positive angles
		// turning clockwise on screen. A target to the right gives 180-90 = 90, below gives 180-0
		// = 180, above gives 180-180 = 0, and left gives 90-180 = -90.
		if (horizontalAngle >= 0.0f && horizontalAngle <= 90.0f) {
			rotateMatrix.setRotate(180.0f - verticalAngle,
					source.getPixelX(), source.getPixelY());
		} else {
			rotateMatrix.setRotate(verticalAngle - 180.0f,
					source.getPixelX(), source.getPixelY());
		}
		linePath.transform(rotateMatrix);
		canvas.drawPath(linePath, paint);
	}
	/**
	 * Draw the line connecting the last cell to the current touch point
	 */
	private void drawLineToTouch(Cell source, Canvas canvas, Paint paint) {
		final float distance = Geometry.distance(source.getPixelX(), source.getPixelY(), touchX, touchY);
		// Nothing is drawn while the finger is still inside the last cell's circle; otherwise the
		// line starts at that circle's edge.
		if ( distance > cellRadius ) {
			final float dx = (cellRadius / distance) * (touchX - source.getPixelX());
			final float dy = (cellRadius / distance) * (touchY - source.getPixelY());
			canvas.drawLine(source.getPixelX() + dx, source.getPixelY() + dy, touchX, touchY,
					paint);
		}
	}

	private void performTactileFeedback(){
		// The flags bypass the view's and the system's haptic settings, so only
		// tactileFeedbackEnabled decides.
		if ( tactileFeedbackEnabled )
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING|HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPattern(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int height = getMeasuredHeight();
		// Only the width sizes the grid, and rows use the same step as columns, so the grid is
		// square.
		width = getMeasuredWidth();
		// Sizes come before positions because updateCellPositions reads cellStep and cellRadius.
		// Cells are moved in place, so their state and pattern membership survive a re-measure.
		computeSizes();
		updateCellPositions();
		invalidate();
	}

	private void initialize() {
		// At construction width is still 0, giving placeholder sizes (cellRadius -1, cellStep -6)
		// until onMeasure recomputes them. computeSizes must run before initCells, which reads
		// these sizes.
		computeSizes();
		initCells();
		initPaints();
		initPath();
		initMatrix();
	}

	/**
	 * 	Create the identity matrix used to rotate the arrow heads.
	 */
	private void initMatrix() {
		rotateMatrix = new Matrix();
	}
	private void initPaints() {
		outerPaint = new Paint();
		outerPaint.setColor(getResources().getColor(R.color.pattern_outer_circle));
		outerPaint.setStrokeWidth(1.0f);
		outerPaint.setStyle(Paint.Style.FILL);
		outerPaint.setAntiAlias(true);
		normalDotPaint = new Paint();
		normalDotPaint.setColor(getResources().getColor(R.color.pattern_normal));
		normalDotPaint.setStrokeWidth(1.0f);
		normalDotPaint.setStyle(Paint.Style.FILL);
		normalDotPaint.setAntiAlias(true);
		selectedDotPaint = new Paint();
		selectedDotPaint.setColor(getResources().getColor(R.color.pattern_selected));
		// Stroke width 4 sets the thickness of the connecting and finger lines drawn with this
		// paint.
		selectedDotPaint.setStrokeWidth(4.0f);
		selectedDotPaint.setStyle(Paint.Style.FILL);
		selectedDotPaint.setAntiAlias(true);
		// No style is set here; drawPattern switches it per circle.
		errorPaint = new Paint();
		errorPaint.setColor(getResources().getColor(R.color.pattern_error));
		errorPaint.setStrokeWidth(4.0f);
		errorPaint.setAntiAlias(true);
	}

	/**
	 * Prepare path
	 */
	private void initPath() {
		linePath = new Path();
	}

	/**
	 * Initialize the cells.
	 */
	private void initCells() {
		// Example for width 620: cellRadius 50, cellStep 200, pixelStep 250. The column centres
		// are then 60, 310 and 560, and the last circle ends at 610, leaving the same 10-pixel
		// margin as the first.
		final int pixelStep = cellStep + cellStep / 2 - cellRadius;
		// Numbers run from 1 to 9 in row-major order (row*3 + column + 1); Geometry.toPatternBytes
		// stores these values.
		int number = 1;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				final int pixelX = pixelStep * c + cellRadius + 10;
				final int pixelY = pixelStep * r + cellRadius + 10;
				cells[r][c] = new Cell(pixelX, pixelY, r, c, number++);
			}
		}
	}

	private void computeSizes() {
		// The 20 pixels are a 10-pixel margin on each side. The rest is split into 3 steps, and
		// the radius is about a quarter of a step after truncating integer division.
		cellRadius = (width - 20) / 4 / 3;
		dotRadius = cellRadius / 2;
		cellStep = (width - 20) / 3;
	}

	private void updateCellPositions() {
		// Same layout formula as initCells, applied to the existing Cell objects.
		final int pixelStep = cellStep + cellStep / 2 - cellRadius;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				final int pixelX = pixelStep * c + cellRadius + 10;
				final int pixelY = pixelStep * r + cellRadius + 10;
				cells[r][c].setPixelX(pixelX);
				cells[r][c].setPixelY(pixelY);
			}
		}
	}

	/**
	 * Inner class with no equals override, so pattern.contains matches the same object only.
	 */
	public class Cell {
		private int state = 0;
		 private int pixelX;
		 private int pixelY;
		 private int row;
		 private int column;
		 private int number;

		public Cell(int pixelX, int pixelY, int row, int column, int number) {
			this.pixelX = pixelX;
			this.pixelY = pixelY;
			this.row = row;
			this.column = column;
			this.number = number;
		}

		public void setPixelY(int pixelY) {
			this.pixelY = pixelY;
		}

		public int getState() {
			return state;
		}

		public int getPixelX() {
			return pixelX;
		}

		public int getPixelY() {
			return pixelY;
		}

		public int getColumn() {
			return column;
		}

		public void setPixelX(int pixelX) {
			this.pixelX = pixelX;
		}

		public int getRow() {
			return row;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getNumber() {
			return number;
		}
	}

	/**
	 * Posted by clearPatternAfter; resets the pattern and its cells to the default state.
	 */
	private final Runnable clearPatternRunnable = () -> setPattern(DisplayMode.DEFAULT);

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		// Action is not masked, so pointer events fall to default and are ignored.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onTouchDown(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(x, y);
				break;
			case MotionEvent.ACTION_UP:
				onTouchUp();
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture is cleared, not reported as a drawn pattern.
				inProgress = false;
				complete = true;
				setPattern(DisplayMode.DEFAULT);
				break;
			default:
				break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture after
		// ACTION_DOWN.
		return true;
	}

	private void onTouchDown(float x, float y) {
		// inProgress stays false until the first move, so a plain tap shows no finger line.
		inProgress = false;
		complete = false;
		setPattern(DisplayMode.DEFAULT); // set the LockPatternView to a default state
		if ( patternListener !=null ) {
			patternListener.onPatternStarted();
		}
		// check if the (x,y) coordinate is in the cell
		final Cell cell = getCellAt(x, y);
		if ( cell != null ) {
			// A touch between cells leaves the pattern empty until a move hits one.
			addCellToPattern(cell);
		}
	}

	public void cancelDelayedClear(){
		// Removes a clear posted by clearPatternAfter that has not run yet.
		removeCallbacks(clearPatternRunnable);
	}


	/**
	 * Track the touch point, add any touched cell to the pattern
	 * and redraw in normal mode.
	 */
	private void onTouchMove(float x, float y) {
		inProgress = true;
		touchX = x;
		touchY = y;
		// add touched cells to the list
		final Cell cell = getCellAt(x, y);
		if ( cell != null ) {
			addCellToPattern(cell);
		}
		// Redraws on every move so the finger line follows the touch, even when no new cell was
		// hit.
		setPattern(DisplayMode.NORMAL);
	}

	private void onTouchUp() {
		inProgress = false;
		complete = true;
		setPattern(DisplayMode.NORMAL);
		if ( patternListener !=null ) {
			// The listener gets the live pattern list, not a copy; the next touch-down, cancel or
			// delayed clear empties it. Nothing resets the pattern here, so it stays on screen
			// until then.
			patternListener.onPatternDetected(pattern);
		}
	}



	public void setInStealthMode(boolean inStealthMode) {
		this.inStealthMode = inStealthMode;
	}

	public void setOnPatternListener( OnPatternListener patternListener) {
		this.patternListener = patternListener;
	}

	/**
	 * Set the pattern with DisplayMode
	 * @param displayMode Display mode
	 */
	public void setPattern(DisplayMode displayMode) {
		switch (displayMode) {
			case DEFAULT:
				// The cells are shared with the grid, so they must go back to state 0 before the
				// list is cleared, or they would keep drawing as selected.
				for (Cell cell : pattern) {
					cell.setState(0); // Set to the normal state
				}
				pattern.clear(); // Empty arrayList
				break;
			case ERROR:
				for (Cell cell : pattern ) {
					// ERROR keeps the pattern and only changes its cells' state; NORMAL falls to
					// default and changes nothing before the redraw.
					cell.setState(2);
				}
				break;
			default:
				break;
		}
		invalidateUnlessStealth();
	}

	public void setTactileFeedbackEnabled( boolean tactileFeedbackEnabled)
	{
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}


	public LockPatternView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void invalidateUnlessStealth() {
		if ( !inStealthMode ) {
			// postInvalidate queues a redraw and may be called from any thread.
			postInvalidate();
		}
	}
	public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The grid and list must exist before initialize, because initCells fills cells.
		cells = new Cell[3][3];
		pattern = new ArrayList<>();
		initialize();
	}

	/**
	 * Check if the current x y in any cell and return it.
	 */
	private Cell getCellAt(final float x, final float y) {
		for ( Cell[] row : this.cells ) {
			for ( Cell cell : row ) {
				// The hit radius is a fixed 80 pixels plus cellRadius/4 (integer), not the drawn
				// radius. With cellRadius 50 a touch counts within 92 pixels, and the first hit in
				// row-major order wins.
				if (Geometry.isWithinRadius(cell.pixelX, cell.pixelY, 80.0f, x, y,cellRadius / 4)) {
					return cell;
				}
			}
		}
		return null;
	}


	/**
	 * Add the touched cell to the pattern list.
	 */
	private void addCellToPattern(Cell cell) {
		// Cells already in the pattern are ignored, so each appears once and feedback fires only
		// for a new cell.
		if (!pattern.contains(cell)) {
			cell.setState(1); // Set to be the selected state
			performTactileFeedback();
			this.pattern.add(cell);
		}
		setPattern(DisplayMode.NORMAL);
	}

	public void clearPatternAfter(long clearDelay) {
		// A negative delay keeps the stored one (600 ms unless changed). Removing before posting
		// leaves at most one clear pending.
		if ( clearDelay >= 0) {
			this.clearDelay = clearDelay;
		}
		removeCallbacks(clearPatternRunnable);
		postDelayed(clearPatternRunnable, this.clearDelay);
	}

}
