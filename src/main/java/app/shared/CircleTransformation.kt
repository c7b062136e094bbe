/*
 * A Picasso Transformation that crops a bitmap to its centred square and draws it as a circle
 * inset by borderWidth over a disc of the border colour. The key is always "circle", so Picasso's
 * cache key does not change with color or borderWidth.
 */
package app.shared

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleTransformation(
    private val color: Int = Color.WHITE,
    private val borderWidth: Int = 10
) : Transformation {

    override fun key(): String {
        return "circle"
    }

    override fun transform(source: Bitmap): Bitmap {
        // Example: a 300x200 source gives size 200, x 50, y 0, cutting 50 px from each side.
        val size = min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso expects a transformation to recycle its input when it returns a different
        // bitmap; if createBitmap returned the source itself, it is kept here.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
            // DST_OVER with white fills transparent pixels of the image with white.
            colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.DST_OVER)
        }

        val radius: Float = size / 2f
        val paintBorder = Paint().apply {
            color = this@CircleTransformation.color
            isAntiAlias = true
        }
        // The full-radius border disc is drawn first, then the image disc on top; with size 200
        // and borderWidth 10, the image radius is 90 and the ring 10 px wide.
        canvas.drawCircle(radius, radius, radius, paintBorder)
        canvas.drawCircle(radius, radius, radius - borderWidth, paint)

        // After drawing, the squared copy is no longer needed, since the result is in the new
        // bitmap.
        squaredBitmap.recycle()
        return bitmap
    }
}
