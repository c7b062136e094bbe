package app.view

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.widget.ImageView
import app.shared.AvatarImageLoader
import app.shared.CircleTransformation
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Function that formats a timestamp given in seconds with the given format.
 * Returns an empty string when the timestamp is not positive.
 */
fun formatTimestamp(context: Context, ts: Long, dateUtilsFlags: Int = DateUtils.FORMAT_SHOW_TIME): String =
    (ts * 1000).let { timeInMillis ->
        if (timeInMillis <= 0) "" else DateUtils.formatDateTime(context, timeInMillis, dateUtilsFlags)
    }

/**
 * Function that loads the image at [url] into [imageView].
 *
 * Falls back to the default avatar when [url] is blank or loading fails.
 */
fun loadImage(url: String?, imageView: ImageView) {
    // Null, empty or whitespace-only URLs skip loading and show the default avatar.
    if (url.isNullOrBlank()) {
        AvatarImageLoader.setAvatar(imageView)
    } else {
        Picasso.get().load(Uri.parse(url))
            .transform(CircleTransformation(0, 0))
            .fit()
            .into(
                imageView,
                object : Callback {
                    // Nothing to do on success; the image is already in the view.
                    override fun onSuccess() {}

                    // A failed load also falls back to the default avatar.
                    override fun onError(e: Exception) {
                        AvatarImageLoader.setAvatar(imageView)
                    }
                },
            )
    }
}

/**
 * Function that formats a timestamp given in seconds as a date.
 * Returns an empty string when the timestamp is not positive.
 */
fun formatDate(context: Context, ts: Long, dateUtilsFlags: Int = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR): String =
    formatTimestamp(context, ts, dateUtilsFlags)
