/*
 * Adds accessibility behaviour to single views through public static wrappers that forward to the
 * apply methods. Each of the three node methods installs a new AccessibilityDelegateCompat that
 * edits the node info every time the framework builds it. A view holds one such delegate, so
 * calling setNodeFlag, setNodeText and setNodeTextWithAction on the same view keeps only the last
 * call's effect. announce first checks that the accessibility service is on, then posts the spoken
 * text to the view's message queue.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Provides accessibility utility methods to help Android accessibility services understand the UI.
 */
internal class AccessibilityHelper {
    companion object {
        /**
         * Sets the node text of [view] to [text] and takes the click handling off its node.
         */
        @JvmStatic
        fun setNodeTextWithAction(view: View, context: Context, @StringRes text: Int) {
            // The target's hasAction is fixed to true, so this path always makes the node
            // non-clickable and drops ACTION_CLICK.
            applyNodeTextWithAction(view, context, text)
        }

        /**
         * Sets a boolean node property of [view].
         */
        @JvmStatic
        fun setNodeFlag(view: View) {
            applyNodeFlag(view)
        }

        /**
         * Sets the node text of [view] to [text].
         */
        @JvmStatic
        fun setNodeText(view: View, context: Context, @StringRes text: Int) {
            // Passing false keeps the clickable state and click action the view itself reports;
            // only the text is overridden.
            applyNodeText(view, context, text, false)
        }

        /**
         * Replaces an accessibility action of [view] with one labelled [text] that runs [block].
         */
        @JvmStatic
        fun <T> replaceAction(
            view: View,
            context: Context,
            @StringRes text: Int,
            block: () -> T,
        ) {
            applyReplacedAction(view, context, text, block)
        }

        /**
         * Announces the content description or text of [view] when accessibility is enabled.
         */
        @JvmStatic
        fun announce(view: View) {
            announceIfEnabled(view)
        }

        /**
         * Marks the node as a heading on each rebuild; the delegate replaces any delegate the view
         * already had.
         */
        fun applyNodeFlag(view: View) {
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    // The super call runs first so the standard node properties are filled before
                    // the override.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setHeading(true)
                }
            })
        }

        private fun announceNow(view: View) {
            // The content description wins over text, so a TextView that has a description
            // announces the description; any other view without one announces nothing.
            val text = when {
                view.contentDescription != null ->
                    view.contentDescription.toString()
                view is TextView ->
                    view.text.toString()
                else -> null
            }

            if (text != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                view.announceForAccessibility(text)
            }
        }

        fun announceIfEnabled(view: View) {
            // The "!= true" check returns early both when the service lookup gives null and when
            // accessibility is off.
            if ((view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled != true) {
                return
            }

            // Posting defers the work to the view's queue, so the description or text is read when
            // the runnable runs, not at call time.
            view.post { announceNow(view) }
        }

        fun applyNodeTextWithAction(view: View, context: Context, @StringRes text: Int) {
            // A constant true, so the branch below always runs for this delegate.
            val hasAction = true
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    if (hasAction) {
                        // Clearing clickable and removing ACTION_CLICK together stops services
                        // from offering to activate the node.
                        info.setClickable(false)
                        info.removeAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        )
                    }

                    // The string is looked up through the captured context on every node rebuild,
                    // not once at install.
                    info.setText(context.getString(text))
                }
            })
        }

        fun applyNodeText(
            view: View,
            context: Context,
            @StringRes text: Int,
            hasAction: Boolean,
        ) {
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // hasAction is captured when the delegate is created; changing behaviour later
                    // needs a new call.
                    if (hasAction) {
                        info.setClickable(false)
                        info.removeAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        )
                    }

                    info.setText(context.getString(text))
                }
            })
        }

        fun <T> applyReplacedAction(
            view: View,
            context: Context,
            @StringRes text: Int,
            block: () -> T,
        ) {
            // Swaps the label and command of the existing click action; the value block returns is
            // discarded.
            ViewCompat.replaceAccessibilityAction(
                view,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                context.getString(text),
            ) { _, _ ->
                block()
                // Returning true reports the click as handled whatever block did; an exception
                // thrown by block is not caught here.
                true
            }
        }
    }
}
