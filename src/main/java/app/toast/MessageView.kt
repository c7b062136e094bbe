package app.toast

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue

/**
 * A drawable that draws a message as wrapped lines of text inside its bounds, so it can be layered
 * with other drawables (TickToast puts the tick over it). The horizontal padding insets both sides;
 * the vertical padding is the distance from the top of the bounds to the first line.
 */
class MessageView(context: Context) : Drawable() {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, context.resources.displayMetrics
        )
    }
    private var text: CharSequence = ""
    private var alignment = Layout.Alignment.ALIGN_NORMAL
    private var horizontalPadding = 0
    private var verticalPadding = 0
    private var layout: StaticLayout? = null

    fun setText(text: CharSequence) {
        this.text = text
        relayout()
    }

    fun setAlignment(alignment: Layout.Alignment) {
        this.alignment = alignment
        relayout()
    }

    fun setPadding(horizontal: Int, vertical: Int) {
        horizontalPadding = horizontal
        verticalPadding = vertical
        relayout()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    private fun relayout() {
        layout = null
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        layout = null
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width() - 2 * horizontalPadding
        if (width <= 0) {
            return
        }
        val textLayout = layout
            ?: StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(alignment)
                .build()
                .also { layout = it }
        canvas.save()
        canvas.translate((bounds.left + horizontalPadding).toFloat(), (bounds.top + verticalPadding).toFloat())
        textLayout.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val TEXT_SIZE_SP = 16f
    }
}
