/*
 * Draws a square grid of pattern dots, the segments joining selected dots and a trailing line to
 * the finger, and turns touch input into pattern events. onTouchEvent drives the flow: it resets,
 * hit-tests through PatternTouchHandler, updates the in-progress flag and finger position, and
 * requests redraws. onDraw then paints background, dots, committed segments and the live segment
 * from that state. Cell size comes from onSizeChanged, so center positions mean something only
 * after layout. Listener, in-progress flag, animated line end and circle flag live in the
 * companion object and are shared by every PatternView in the process.
 */
package com.lannono.sdk.authentication.ui.pattern

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.lannono.sdk.ColorResources
import com.lannono.sdk.DimenResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.domain.model.path.PatternViewListener
import com.lannono.sdk.internal.DiagnosticEvent
import com.lannono.sdk.internal.PatternTouchHandler
import com.lannono.util.DependencyProvider

class PatternView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    companion object {
        private const val DOT_SCALE = 1f
        private const val OFFSET_Y = 0f
        private const val DOT_ALPHA = 1f
        private const val innerCircleScalingFactor = 4.5f
        private const val middleCircleScalingFactor = 1.03f
        private const val primaryCircleBlendRatio = .6f
        private const val secondaryCircleBlendRatio = .3f
        private const val pathColorBlendRatio = 0f
        private const val DEFAULT_PATTERN_DOT_COUNT = 3
        private const val DEFAULT_PATTERN_GRID_DIMENSION = 3
        private const val DEFAULT_DOT_ANIMATION_DURATION = 190L
        /**
         * Single listener slot: setting it from any view replaces the listener that every other
         * view notifies.
         */
        private var patternListener: PatternViewListener? = null
        /**
         * Float.MIN_VALUE marks that no animated line end exists yet; drawPath checks both
         * coordinates against it before using them.
         */
        private var lineEndX = Float.MIN_VALUE
        private var lineEndY = Float.MIN_VALUE
        private var TAG = PatternView::class.java.simpleName
        private var patternInProgress = false
        /**
         * Becomes true the first time drawPath iterates a dot; nothing in this class sets it back
         * to false, and onDraw draws the trailing segment only once it is true.
         */
        private var anyCircles = false

        @JvmField
        var counter = 0
        @JvmField
        var lastTimestamp = 0
        private const val threshold = 5956510

        // Returns a cached uptime value that is refreshed only once every `threshold` calls
        @JvmStatic
        fun nextTimestamp() : Int {
            return when (counter++ % threshold) {
                0 -> (SystemClock.uptimeMillis().toInt())
                    .also { lastTimestamp = it }
                else -> lastTimestamp
            }
        }
    }

    private val logger = DependencyProvider.getInstance().logger
    /**
     * Selected dots in selection order; drawPath joins them in this order, and listeners receive
     * this same list object.
     */
    private val currentPattern = ArrayList<Dot>()
    /**
     * Rewound before each segment so that each drawPath call strokes exactly one line.
     */
    private val pathLine = Path()
    /**
     * Fixed at 3, giving a 3x3 grid whose rows and columns both run 0 to 2.
     */
    private val gridDimension = DEFAULT_PATTERN_GRID_DIMENSION
    private val dotOutsideCirclePaint = createDefaultPaint()
    private val dotMiddleCirclePaint = createDefaultPaint()
    private val dotInnerCirclePaint = createDefaultPaint()
    private val pathPaint = initializePaintConfiguration()
    private val fastOutSlowInInterpolator: Interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
    /**
     * The handler is given this view, and onTouchEvent reaches back into the view through its
     * patternView.
     */
    private val patternTouchHandler = PatternTouchHandler(this)

    private var lineAnimator: ValueAnimator? = null
    /**
     * Last known finger position; -1 until the first touch sets it.
     */
    private var inProgressX = -1f
    private var inProgressY = -1f
    /**
     * Size of one grid cell, not of the view: onSizeChanged divides the padded square by
     * gridDimension.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var patternViewMode = PatternViewMode.CORRECT

    init {
        isClickable = true
    }

    private fun calculateLastSegmentAlpha(x: Float, y: Float, lineEndX: Float, lineEndY: Float): Int {
        val dx = x - lineEndX
        val dy = y - lineEndY
        val pct = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat() / this.viewWidth
        return Math.min(1.0f, Math.max(0.0f, (pct - 0.3f) * 4.0f)).toInt()
    }

    private fun createDefaultPaint(): Paint {
        val paint = Paint().apply {
            isAntiAlias = true
            isDither = true
        }
        return paint
    }

    /**
     * A highlighted dot gets an outer ring blended 60% toward the highlight color and a middle
     * ring blended 30% from background toward highlight. Other dots use fixed default colors. All
     * three paints take their alpha from the view's alpha, so alpha 0.5 gives 127.
     */
    private fun drawCircle(canvas: Canvas, x: Float, y: Float, radius: Float, highlight: Boolean) {
        val outsidePaintColor = if (highlight)
            ColorUtils.blendARGB(getCurrentColor(highlight), ContextCompat.getColor(context, ColorResources.patternHighlight), primaryCircleBlendRatio)
        else ContextCompat.getColor(context, ColorResources.dotOuterDefault)

        dotOutsideCirclePaint.color = outsidePaintColor
        dotOutsideCirclePaint.alpha = (255.0f * alpha).toInt()
        dotOutsideCirclePaint.isAntiAlias = true

        val middlePaintColor = if (highlight)
            ColorUtils.blendARGB(ContextCompat.getColor(context, ColorResources.patternBackground), ContextCompat.getColor(this.context, ColorResources.patternHighlight), secondaryCircleBlendRatio)
        else ContextCompat.getColor(this.context, ColorResources.patternBackground)

        this.dotMiddleCirclePaint.color =  middlePaintColor
        this.dotMiddleCirclePaint.alpha = (255.0f * this.alpha).toInt()

        this.dotInnerCirclePaint.color = getCurrentColor(highlight)
        this.dotInnerCirclePaint.alpha = (255.0f * this.alpha).toInt()

        drawCircleInCircle(canvas, x, y, radius)
    }

    /**
     * Painted largest first so each smaller circle covers the one before: with radius 45 the
     * middle circle has radius about 43.7 and the inner circle 10.
     */
    private fun drawCircleInCircle(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x, y, radius, this.dotOutsideCirclePaint)
        canvas.drawCircle(x, y, radius / middleCircleScalingFactor, this.dotMiddleCirclePaint)
        canvas.drawCircle(x, y, radius / innerCircleScalingFactor, this.dotInnerCirclePaint)
    }

    /**
     * i picks the row and j the column, so Dot.of receives (row, column); the y center is
     * truncated to a whole pixel before OFFSET_Y is added.
     */
    private fun drawDots(canvas: Canvas, currentPattern: List<Dot>) {
        val radius = resources.getDimension(DimenResources.dotRadius)
        for (i in 0 until gridDimension) {
            val rowY = getCenterYForRow(i)
            for (j in 0 until gridDimension) {
                val x = getCenterXForColumn(j)
                val id = OFFSET_Y + rowY.toInt()
                drawCircle(canvas, x,  id, radius, currentPattern.contains(Dot.of(i, j)))
            }
        }
    }

    /**
     * Strokes one segment from each dot to the next. Returns the center of the last dot, or (0, 0)
     * for an empty pattern, and onDraw uses that point as the start of the trailing line.
     */
    private fun drawPath(canvas: Canvas, currentPattern: List<Dot>): Pair<Float, Float> {
        this.pathPaint.color = ColorUtils.blendARGB(ContextCompat.getColor(context, ColorResources.pathColor), ContextCompat.getColor(context, ColorResources.pathBlendColor), pathColorBlendRatio)
        var lastY = 0f
        var lastX = 0f
        for (pattern in currentPattern) {
            anyCircles = true

            val currentX = getCenterXForColumn(pattern.column)
            val currentY = getCenterYForRow(pattern.row)

            // indexOf returns the first equal element, so the first dot only records its position
            // and starts no segment.
            if (currentPattern.indexOf(pattern) != 0) {
                pathLine.rewind()
                pathLine.moveTo(lastX, lastY)

                // Once startLineEndAnimation has set lineEndX and lineEndY, the segment ends at
                // that animated point rather than at the dot's center.
                if (lineEndX != Float.MIN_VALUE && lineEndY != Float.MIN_VALUE) {
                    pathLine.lineTo(lineEndX, lineEndY)
                } else {
                    pathLine.lineTo(currentX, currentY)
                }
                canvas.drawPath(pathLine, this.pathPaint)
            }
            lastX = currentX
            lastY = currentY
        }
        return Pair(lastX, lastY)
    }

    /**
     * Centers sit half a cell into each cell: with no padding and a 100-pixel cell, column 1 lies
     * at 100 + 50 = 150.
     */
    private fun getCenterXForColumn(column: Int) : Float {
        return paddingLeft + column * viewWidth + viewWidth / 2f
    }

    private fun getCenterYForRow(rowY: Int) = paddingTop + rowY * this.viewHeight + this.viewHeight / 2f

    /**
     * Selected dots show the mode color only when no drag is in progress; unselected dots, and all
     * dots during a drag, get the inactive color. AUTO_DRAW has no branch of its own, so it logs a
     * warning and yields color 0.
     */
    private fun getCurrentColor(partOfPattern: Boolean): Int {
        val result: Int
        if (partOfPattern && !patternInProgress) {
            result = when (this.patternViewMode) {
                PatternViewMode.WRONG -> ContextCompat.getColor(context, ColorResources.patternWrong)
                PatternViewMode.CORRECT -> ContextCompat.getColor(context, ColorResources.patternCorrect)
                else -> {
                    logger.warn(TAG, "Unknown view mode ${this.patternViewMode}")
                    0
                }
            }
        } else {
            result = ContextCompat.getColor(context, ColorResources.dotInactive)
        }
        return result
    }

    /**
     * Forces a square from the smaller resolved side, so 800x600 becomes 600x600.
     */
    private fun getWidthAndHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        val viewWidth = resolveMeasured(widthMeasureSpec, suggestedMinimumWidth)
        val viewHeight =resolveMeasured(heightMeasureSpec, suggestedMinimumHeight)
        val width = Math.min(viewWidth, viewHeight)
        return Pair(width, width)
    }

    private fun initializePaintConfiguration(): Paint {
        val paint = Paint()
        paint.apply {
            color = ContextCompat.getColor(context, ColorResources.patternCorrect)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = resources.getDimension(DimenResources.pathStrokeWidth)
        }
        return paint
    }

    private fun notifyListenersComplete(currentPattern: List<Dot>) {
        patternListener?.onComplete(currentPattern)
    }

    private fun notifyListenersProgress() {
        patternListener?.onProgress(currentPattern)
    }

    private fun recordPatternInteractionInLogs(interaction: String)
        = DependencyProvider.getInstance().diagnosticRecorder.record(DiagnosticEvent(8016, interaction))

    /**
     * Int.MIN_VALUE equals MeasureSpec.AT_MOST, which takes the larger of the limit and the
     * desired size. 0 is UNSPECIFIED, which uses the desired size, and EXACTLY falls to the spec
     * size.
     */
    private fun resolveMeasured(measureSpec: Int, desired: Int) = when (View.MeasureSpec.getMode(measureSpec)) {
        Int.MIN_VALUE -> Math.max(View.MeasureSpec.getSize(measureSpec), desired)
        0x00000000 -> desired
        else -> View.MeasureSpec.getSize(measureSpec)
    }

    private fun sendAccessEvent(resId: Int) {
        announceForAccessibility(context.getString(resId))
    }

    /**
     * Moves the line end linearly from start to target as the interpolated fraction runs from 0 to
     * 1, redrawing every frame. At fraction 0.5, going from (0, 0) to (100, 200) puts the end at
     * (50, 100). The animator stays in lineAnimator until it ends.
     */
    private fun startLineEndAnimation(startX: Float, startY: Float, targetX: Float, targetY: Float) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            lineEndX = (1f - value) * startX + value * targetX
            lineEndY = (1f - value) * startY + value * targetY
            invalidate()
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lineAnimator = null
            }
        })
        valueAnimator.interpolator = fastOutSlowInInterpolator
        valueAnimator.duration = DEFAULT_DOT_ANIMATION_DURATION
        valueAnimator.start()
        lineAnimator = valueAnimator
    }

    fun addToCurrentPattern(dot: Dot) {
        currentPattern.add(dot)
    }

    fun clearPattern() {
       resetPattern()
    }

    fun getCurrentHeight() = this.viewHeight

    /**
     * Returns the live list rather than a copy, so later selections and clears show through to the
     * caller.
     */
    fun getCurrentPattern(): List<Dot> = this.currentPattern

    fun getCurrentWidth() = this.viewWidth

    fun getGridDimension() = this.gridDimension

    fun getInProgressXY() = Pair(this.inProgressX, this.inProgressY)

    fun isPatternInProgress() = patternInProgress

    fun notifyPatternCleared() {
        patternListener?.onCleared()
    }

    /**
     * Reached on ACTION_UP with a non-empty pattern; it records the diagnostic event, makes the
     * announcement, then hands the listener the live list.
     */
    fun notifyPatternDetected() {
        recordPatternInteractionInLogs("User interaction with pattern completed.")
        sendAccessEvent(StringResources.patternDetectedAnnouncement)
        notifyListenersComplete(this.currentPattern)
    }

    internal fun notifyPatternProgress() {
        sendAccessEvent(StringResources.patternProgressAnnouncement)
        notifyListenersProgress()
    }

    internal fun notifyPatternStarted() {
        recordPatternInteractionInLogs("User interaction with pattern started.")
        sendAccessEvent(StringResources.patternStartedAnnouncement)
    }

    /**
     * Order matters: the background clears the frame, dots lie beneath the path, and the segment
     * from the last dot to the finger is drawn last, only while dragging or in AUTO_DRAW.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentPattern = this.currentPattern
        val path = this.pathLine
        // Rewound here as well, so the path holds nothing from the previous frame before drawing
        // starts.
        path.rewind()
        val patternColor = ContextCompat.getColor(context, ColorResources.patternBackground)
        canvas.drawColor(patternColor)
        drawDots(canvas, currentPattern)
        val lastPosition = drawPath(canvas, currentPattern)
        if (patternInProgress || this.patternViewMode == PatternViewMode.AUTO_DRAW) {
            if (anyCircles) {
                path.rewind()
                path.moveTo(lastPosition.first, lastPosition.second)
                path.lineTo(this.inProgressX, this.inProgressY)
                pathPaint.alpha = calculateLastSegmentAlpha(this.inProgressX, this.inProgressY, lastPosition.first, lastPosition.second)
                canvas.drawPath(this.pathLine, this.pathPaint)
            }
        }
    }

    /**
     * The square from getWidthAndHeight is reduced by the left and top padding before it is set as
     * the measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizes = getWidthAndHeight(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(sizes.first - paddingLeft, sizes.second - paddingTop)
    }

    /**
     * Uses the smaller side and ignores the old size. With w 600, h 800 and no padding, each cell
     * is 600 / 3 = 200 pixels wide and high.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val size = getMaxSize(w, h)
        this.viewWidth = (size - paddingLeft - paddingRight).toFloat() / this.gridDimension.toFloat()
        this.viewHeight = (size - paddingTop - paddingBottom).toFloat() / this.gridDimension.toFloat()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // A disabled view returns false for every event, so it takes no part in the gesture.
        if (!this.isEnabled) {
            return false
        }
        val touchHandler = this.patternTouchHandler
        return when (motionEvent.action) {
            // Each new touch starts from an empty pattern. A hit on a dot marks the drag in
            // progress in CORRECT mode, while a miss clears the flag and tells the listener.
            MotionEvent.ACTION_DOWN -> {
                touchHandler.patternView.resetPattern()
                val touchX = motionEvent.x
                val touchY = motionEvent.y
                touchHandler.dotAt(touchX, touchY)?.let {
                    touchHandler.patternView.updatePatternInProgress(true)
                    touchHandler.patternView.updatePatternViewMode(PatternViewMode.CORRECT)
                    touchHandler.patternView.invalidate()
                } ?: run {
                    touchHandler.patternView.updatePatternInProgress(false)
                    touchHandler.patternView.notifyPatternCleared()
                }
                // The finger position is stored whether or not a dot was hit, so the trailing line
                // starts from the touch point.
                touchHandler.patternView.updateInProgressXY(touchX, touchY)
                true
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the finger with nothing selected reports nothing.
                if (touchHandler.patternView.getCurrentPattern().isNotEmpty()) {
                    touchHandler.patternView.updatePatternInProgress(false)
                    touchHandler.patternView.notifyPatternDetected()
                    touchHandler.patternView.invalidate()
                }
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Walks the batched historical samples and then the current sample, so a fast move
                // is hit-tested point by point rather than only at its end.
                val historySize = motionEvent.historySize
                val touchPoints = ArrayList<Pair<Float, Float>>(historySize + 1)

                for (i in 0 until historySize + 1) {
                    val touchX = if (i < historySize) motionEvent.getHistoricalX(i) else motionEvent.x
                    val touchY = if (i < historySize) motionEvent.getHistoricalY(i) else motionEvent.y

                    val hitDot = touchHandler.dotAt(touchX, touchY)
                    val patternSize = touchHandler.patternView.getCurrentPattern().size

                    // The start is signaled when a dot is hit while the pattern holds exactly one
                    // dot.
                    if (hitDot != null && patternSize == 1) {
                        touchHandler.patternView.updatePatternInProgress(true)
                        touchHandler.patternView.notifyPatternStarted()
                    }
                    // Distances are measured from the position stored before this event, because
                    // setInProgressXY runs only after the loop.
                    val dx = Math.abs(touchX - touchHandler.patternView.getInProgressXY().first)
                    val dy = Math.abs(touchY - touchHandler.patternView.getInProgressXY().second)
                    if (dx > 0f || dy > 0f) {
                        touchPoints.add(Pair(touchX, touchY))
                    }

                    if (touchHandler.patternView.isPatternInProgress() && patternSize > 0) {
                        touchHandler.patternView.invalidate()
                    }
                }
                // Only the newest sample becomes the finger position used by onDraw.
                touchHandler.patternView.setInProgressXY(Pair(motionEvent.x, motionEvent.y))
                if (touchPoints.size > 0) {
                    touchHandler.patternView.invalidate()
                }
                true
            }
            // A cancelled gesture drops the drag and the selection and tells the listener, just as
            // a missed ACTION_DOWN does.
            MotionEvent.ACTION_CANCEL -> {
                touchHandler.patternView.updatePatternInProgress(false)
                touchHandler.patternView.resetPattern()
                touchHandler.patternView.notifyPatternCleared()
                true
            }
            else -> false
        }
    }

    fun removePatternListener() {
        patternListener = null
    }

    /**
     * Also restores CORRECT so that a WRONG result does not color the next attempt; the
     * in-progress flag is left as it is.
     */
    fun resetPattern() {
        this.currentPattern.clear()
        this.patternViewMode = PatternViewMode.CORRECT
        invalidate()
    }

    fun setInProgressXY(@NonNull pair: Pair<Float, Float>) {
        inProgressX = pair.first
        inProgressY = pair.second
    }

    fun setPatternListener(listener: PatternViewListener) {
        patternListener = listener
    }

    fun setViewMode(viewMode: PatternViewMode) {
        this.patternViewMode = viewMode
        invalidate()
    }

    /**
     * Animates the line end from the finger to the dot's center only when the dot is not already
     * selected; otherwise it just logs a warning.
     */
    fun startDotSelectedAnimation(selectedDot: Dot) {
        if (!selectedDot.isSelected) {
            startLineEndAnimation(this.inProgressX, this.inProgressY, getCenterXForColumn(selectedDot.column), getCenterYForRow(selectedDot.row))
        } else {
            logger.warn(TAG, "Unable to find selected Dot")
        }
    }

    fun updateInProgressXY(x: Float, y: Float) {
        this.inProgressX = x
        this.inProgressY = y
    }

    internal fun updatePatternInProgress(patternInProgressValue : Boolean) {
        patternInProgress = patternInProgressValue
    }

    internal fun updatePatternViewMode(patternViewModeValue : PatternViewMode) {
        patternViewMode = patternViewModeValue
    }

    /**
     * Returns the smaller of the two sides, or width when they are equal.
     */
    private fun getMaxSize(width: Int, height: Int) = if (height < width) height else width
}
