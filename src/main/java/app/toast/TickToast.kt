/*
 * Shows a confirmation on the activity's content view: an animated tick drawn over a text message,
 * or a plain long toast instead. startSequence posts PowerSaveRunnable on the main looper. If
 * power save mode is on, it shows the toast. Otherwise it stores the activity's resources and,
 * after a resource-defined delay, inflates a background overlay, starts the tick and fades the
 * overlay out. The resources field must be set by scheduleShow before messageView or
 * showTickAnimation read it.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.animation.Animator

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.base.DeviceManagementLayouts
import app.base.DrawableIds
import app.base.Id
import app.base.IntegerIds

import com.lannono.sdk.ColorResources
import com.lannono.sdk.DimenResources

import java.util.Locale

class TickToast(
    val activity: Activity,
    private val messageRes: Int,
    private val listener: DismissListener? = null,
) {

    /**
     * Stays null until scheduleShow runs, and every later use dereferences it with !!.
     */
    private var resources: Resources? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Can be null; showTickAnimation then falls back to the toast.
     */
    private val tickDrawable: AnimatedVectorDrawableCompat? =
        AnimatedVectorDrawableCompat.create(activity, DrawableIds.tickAnimation)
    private val messageView: MessageView by lazy {
        MessageView(activity).apply {
            // Each space becomes a line break and the text is uppercased in the default locale, so
            // "all done" is shown as "ALL\nDONE".
            val message = activity.getString(messageRes).replace(" ", "\n").uppercase(Locale.getDefault())
            setText(message)
            setAlignment(Layout.Alignment.ALIGN_CENTER)
            setPadding(0, resources!!.getDimensionPixelSize(DimenResources.tickMessagePadding))
            setTextColor(ContextCompat.getColor(activity, ColorResources.tickMessageText))
        }
    }

    /**
     * This is what startSequence posts; it decides between the toast and the animation.
     */
    private val dismissRunnable: Runnable =
        PowerSaveRunnable(activity)


    interface DismissListener {
        fun onDismissed()
    }

    /**
     * Inflating with attachToRoot false returns the layout's own root, which is then added to the
     * group and later faded and removed.
     */
    private fun addTickBackground(group: ViewGroup): View =
        LayoutInflater.from(activity).inflate(DeviceManagementLayouts.tickBackground, group, false)
            .also(group::addView)

    private fun removeOverlay(group: ViewGroup?, view: View?) {
        if (group != null && view != null) {
            group.removeView(view)
        }
    }

    private val showRunnable = Runnable { showOnContent() }

    private fun showOnContent() {
        showTickAnimation(activity.findViewById(android.R.id.content))
    }

    private fun scheduleShow(activity: Activity) {
        resources = activity.resources
        handler.postDelayed(showRunnable, resources!!.getInteger(IntegerIds.showDelay).toLong())
    }

    // In power save mode a plain toast is shown instead of the animation.
    private inner class PowerSaveRunnable(private val activity: Activity) : Runnable {

        override fun run() {
            if (isPowerSaveMode(activity)) {
                showToast()
            } else {
                scheduleShow(activity)
            }
        }

        fun isPowerSaveMode(activity: Activity): Boolean {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            return powerManager.isPowerSaveMode
        }
    }

    fun startSequence() {
        // After DELAY_MS (200 ms), PowerSaveRunnable chooses the toast or the animation.
        handler.postDelayed(dismissRunnable, DELAY_MS)
    }

    private fun showToast() {
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
    }

    /**
     * The toast is shown instead when the drawable could not be created or the content view is not
     * a ViewGroup.
     */
    private fun showTickAnimation(view: View) {
        tickDrawable
            ?.takeIf { view is ViewGroup }
            ?.let { tick ->
                val group = view as ViewGroup
                val background = addTickBackground(group)
                // The ImageView is searched for from the content group, so it can be found in the
                // background inflated just above.
                group.findViewById<ImageView>(Id.tickImage)
                    .setImageDrawable(LayerDrawable(arrayOf<Drawable>(messageView, tick)))
                tick.start()
                background.animate()
                    .alpha(0f)
                    .setStartDelay(
                        DELAY_MS + resources!!.getInteger(IntegerIds.tickAnimationDuration)
                            + resources!!.getInteger(IntegerIds.tickHoldDuration)
                    )
                    .setDuration(resources!!.getInteger(IntegerIds.fadeOutDuration).toLong())
                    .setListener(object : NoOpAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            // When a listener is set, onDismissed returns non-null Unit, so only
                            // the listener runs and the overlay is not removed here.
                            listener?.onDismissed() ?: removeOverlay(group, background)
                        }
                    }).start()
            }
            ?: showToast()
    }

    companion object {
        private const val DELAY_MS = 200L
    }
}
