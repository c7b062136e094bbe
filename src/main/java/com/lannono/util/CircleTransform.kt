/*
 * Picasso transformation that cuts the centred square of side min(width, height) from the source
 * and paints it as a circle filling a new square bitmap.
 */
package com.lannono.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.lannono.sdk.internal.ThreadIdKeySource
import com.squareup.picasso.Transformation
import kotlin.math.min

/**
 * Crops a bitmap to its centred square and draws it as a circle.
 */
class CircleTransform : Transformation {

    override fun key(): String = "circle"

    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)
        // For a 300×200 source the side is 200 and the crop starts at x 50, y 0.
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can hand back the source itself when the crop is the whole bitmap, so the
        // source is recycled only when a new bitmap was made.
        if (squared != source) {
            source.recycle()
        }
        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        // A side of 200 gives radius 100 centred at (100, 100), touching all four edges.
        val radius = size / 2f
        Canvas(bitmap).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return bitmap
    }

    companion object {
        private val KEYS = ThreadIdKeySource(6413297)

        /** One of the Int keys withChannel passes to its key-mixing dispatcher. */
        @JvmStatic
        fun onBind(): Int = KEYS.next()
    }
}
