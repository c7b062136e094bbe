/*
 * Puts a round avatar into an ImageView. A positive drawable resource id is loaded through Picasso
 * and cropped to a bordered circle. Otherwise a round drawable showing the first letter of a name
 * is built with TextDrawable. Colours are colour resource ids resolved against the view's context.
 */
package app.shared

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.base.ImageIds
import com.lannono.util.DependencyProvider
import com.squareup.picasso.Picasso
import java.util.Locale

object AvatarImageLoader {

    private val TAG = AvatarImageLoader::class.java.simpleName
    private val logger = DependencyProvider.getInstance().logger

    private fun buildAvatarDrawable(
        name: String?,
        view: ImageView,
        fillColorRes: Int,
        withBorder: Boolean,
        borderColorRes: Int
    ): Drawable {
        // Example: "anna" gives "A"; a null or empty name gives "", a circle without a letter.
        val startLetter = name?.let {
            if (it.isNotEmpty()) it.substring(0, 1).uppercase(Locale.getDefault()) else ""
        } ?: ""
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(Color.WHITE))
        // The letter colour comes from fillColorRes, while buildRound receives the border colour
        // for the circle.
        return TextDrawable
            .builder()
            .beginConfig()
            .textColor(ContextCompat.getColor(view.context, fillColorRes))
            .bold()
            .apply {
                // The 2-wide border is configured only when withBorder is true.
                if (withBorder) borderWidth(2)
                    .borderColor(ContextCompat.getColor(view.context, borderColorRes))
            }
            .endConfig()
            .buildRound(startLetter, ContextCompat.getColor(view.context, borderColorRes))
    }

    @Suppress("unused")
    fun loadImage(imageRes: Int, name: String?, imageView: ImageView, placeHolderRes: Int) {
        // An id of 0 or below counts as no image and falls back to the letter avatar.
        if (imageRes > 0) {
            // The same resource is the placeholder; placeHolderRes shows only if loading fails,
            // and fit() waits until the view has a size.
            Picasso
                .get()
                .load(imageRes)
                .transform(CircleTransformation(ContextCompat.getColor(imageView.context,
                    ImageIds.circleBorder
                )))
                .noFade()
                .placeholder(imageRes)
                .fit()
                .error(placeHolderRes)
                .into(imageView)
        } else {
            setAvatar(
                imageView,
                name,
                ImageIds.avatarFill
            )
        }
    }

    /**
     * With the defaults, a call without a name draws a bordered "C".
     */
    @Suppress("SameParameterValue")
    fun setAvatar(
        imageView: ImageView,
        name: String? = "C",
        @ColorRes fillColorRes: Int = ImageIds.avatarFill,
        @ColorRes borderColorRes: Int = ImageIds.avatarBorder,
        withBorder: Boolean = true
    ) {
        imageView.setImageDrawable(buildAvatarDrawable(name, imageView, fillColorRes, withBorder, borderColorRes))
    }
}
