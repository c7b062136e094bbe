/*
 * Draws a round shape filled with one color, with text centered on it and an optional ring border.
 * A Builder collects the text color, boldness and border settings, and buildRound passes that same
 * Builder into the drawable. The text and border paints copy their settings from it when the
 * drawable is made, but draw reads its border width again on every call.
 */
package app.shared

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * A round drawable filled with one color, with text (a letter) centered on it and an optional
 * border; built through builder().beginConfig()...endConfig().buildRound(text, color).
 */
class TextDrawable private constructor(private val config: Builder, private val text: String, color: Int) :
    ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.textColor
        typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.borderColor
        style = Paint.Style.STROKE
        strokeWidth = config.borderWidth.toFloat()
    }

    init {
        // This is ShapeDrawable's own paint, so super.draw fills the oval with this color before
        // the border and text are drawn over it.
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        if (config.borderWidth > 0) {
            // The stroke is centered on the oval's edge, so insetting by half its width keeps it
            // inside the bounds; for example, a width of 4 gives an inset of 2.
            val inset = config.borderWidth / 2f
            canvas.drawOval(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, borderPaint)
        }
        // The text size is half the shorter side, so bounds of 100 by 80 give a size of 40.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        // Ascent is negative, so for ascent -30 and descent 10 the baseline is moved 10 below the
        // center, which centers the glyphs vertically.
        val baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint)
    }

    class Builder internal constructor() {
        internal var textColor = android.graphics.Color.WHITE
        internal var bold = false
        internal var borderWidth = 0
        internal var borderColor = android.graphics.Color.TRANSPARENT

        fun beginConfig(): Builder = this
        fun textColor(color: Int): Builder = apply { textColor = color }
        fun bold(): Builder = apply { bold = true }
        fun borderWidth(width: Int): Builder = apply { borderWidth = width }
        fun borderColor(color: Int): Builder = apply { borderColor = color }
        fun endConfig(): Builder = this
        fun buildRound(text: String, color: Int): TextDrawable = TextDrawable(this, text, color)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
