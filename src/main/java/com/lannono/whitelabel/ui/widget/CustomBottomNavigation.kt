/*
 * Extends the Material BottomNavigationView and uses reflection on its private internals to switch
 * label text scaling off and back on. The menu view and its item views are read from private
 * fields and then cached. setTextScalingEnabled(false) first saves the shift and scale values and
 * both label text sizes, then writes neutral values into every item. setTextScalingEnabled(true)
 * writes the saved values back, and it does nothing until a disable call has saved them.
 */
package com.lannono.whitelabel.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.R

/**
 * The suppression covers ThemeEnforcement, which the library marks as restricted.
 */
@SuppressLint("RestrictedApi")
internal class CustomBottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BottomNavigationView(context, attrs, defStyleAttr) {
    /**
     * Stays null while the menu view or its field can't be read, so the lookup is tried again on
     * the next call.
     */
    private var buttons: Array<BottomNavigationItemView>? = null
    private var menuView: BottomNavigationMenuView? = null
    /**
     * Set on the first disable so later disables keep the original values instead of reading back
     * the neutral ones already written.
     */
    private var labelMetricsCaptured = false
    private var shiftAmount = 0f
    private var scaleUpFactor = 0f
    private var scaleDownFactor = 0f
    private var smallLabelTextSize = 0f
    private var largeLabelTextSize = 0f

    init {
        // Drop the default icon tint unless the attributes set one.
        val a = ThemeEnforcement.obtainTintedStyledAttributes(context, attrs, R.styleable.BottomNavigationView,
                defStyleAttr, R.style.Widget_Design_BottomNavigationView,
                R.styleable.BottomNavigationView_itemTextAppearanceInactive,
                R.styleable.BottomNavigationView_itemTextAppearanceActive)

        if (!a.hasValue(R.styleable.BottomNavigationView_itemIconTint)) {
            resetIconTint()
        }

        a.recycle()
    }

    private fun resetIconTint(): CustomBottomNavigation {
        val menuView = getBottomNavigationMenuView()

        menuView?.iconTintList = null

        return this
    }

    private fun getBottomNavigationItemViews(): Array<BottomNavigationItemView>? {
        if (buttons != null) {
            return buttons!!
        }

        val menuView = getBottomNavigationMenuView()

        if (menuView != null) {
            // Uses the menu view's runtime class; a failed lookup returns null, which leaves the
            // cache empty.
            buttons = getPrivateField(menuView::class.java, menuView, "buttons") as Array<BottomNavigationItemView>?
        }

        return buttons
    }

    private fun getBottomNavigationMenuView(): BottomNavigationMenuView? {
        if (menuView == null) {
            // Names BottomNavigationView explicitly because getDeclaredField only finds fields
            // declared on that exact class, not inherited ones.
            menuView = getPrivateField(BottomNavigationView::class.java, this, "menuView") as BottomNavigationMenuView?
        }

        return menuView
    }

    /**
     * A missing or unreadable field prints its stack trace and returns null, so callers treat
     * absent internals as null instead of crashing.
     */
    private fun getPrivateField(itemClass: Class<out Any>, item: Any, name: String): Any? {
        var field: Any? = null

        try {
            val declaredField = itemClass.getDeclaredField(name)

            declaredField.isAccessible = true

            field = declaredField.get(item)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        return field
    }

    /**
     * Failures are printed and ignored, so a field that can't be found leaves the item unchanged.
     */
    private fun setPrivateField(itemClass: Class<out Any>, item: Any, name: String, value: Any?) {
        try {
            val declaredField = itemClass.getDeclaredField(name)

            declaredField.isAccessible = true

            declaredField.set(item, value)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun setTextScalingEnabled(setEnabled: Boolean): CustomBottomNavigation {
        val menuView = getBottomNavigationMenuView()
        val items = getBottomNavigationItemViews()

        items?.let {
            for (item in it) {
                val largeLabel = getPrivateField(item.javaClass, item, "largeLabel") as TextView?
                val smallLabel = getPrivateField(item.javaClass, item, "smallLabel") as TextView?

                if (!setEnabled) {
                    if (!labelMetricsCaptured) {
                        labelMetricsCaptured = true

                        // Store the various private fields.
                        shiftAmount = getPrivateField(item.javaClass, item, "shiftAmount") as Float? ?: shiftAmount
                        scaleUpFactor = getPrivateField(item.javaClass, item, "scaleUpFactor") as Float? ?: scaleUpFactor
                        scaleDownFactor = getPrivateField(item.javaClass, item, "scaleDownFactor") as Float? ?: scaleDownFactor

                        // Gets the text size of the labels.
                        largeLabel?.let {
                            largeLabelTextSize = it.textSize
                        }

                        smallLabel?.let {
                            smallLabelTextSize = it.textSize
                        }
                    }

                    // Disable scaling of the labels, and resize the text.
                    setPrivateField(item.javaClass, item, "shiftAmount", 0)
                    setPrivateField(item.javaClass, item, "scaleUpFactor", 1)
                    setPrivateField(item.javaClass, item, "scaleDownFactor", 1)

                    // The large label takes the small label's pixel size, e.g. small 12px and
                    // large 14px leaves both at 12px.
                    largeLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabelTextSize)
                } else {
                    if (!labelMetricsCaptured) {
                        // Returns before updateMenuView, so enabling scaling before any disable
                        // changes nothing.
                        return this
                    }

                    // Resize the item to their original size.
                    // Restore the various private fields to their previous values.
                    setPrivateField(item.javaClass, item, "shiftAmount", shiftAmount)
                    setPrivateField(item.javaClass, item, "scaleUpFactor", scaleUpFactor)
                    setPrivateField(item.javaClass, item, "scaleDownFactor", scaleDownFactor)

                    largeLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeLabelTextSize)
                }
            }
        }

        // Rebuilds the items so the rewritten fields take effect.
        menuView?.updateMenuView()

        return this
    }

    fun setLabelVisibility(setVisible: Boolean): CustomBottomNavigation {
        // 1 = labeled, 0 = selected
        labelVisibilityMode = if (!setVisible) 1 else 0

        return this
    }
}
