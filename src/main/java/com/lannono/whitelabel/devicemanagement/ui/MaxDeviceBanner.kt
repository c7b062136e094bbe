/*
 * A ConstraintLayout that adds the DeviceManagementLayouts.maxDeviceBanner layout as its child
 * when created, through any of its three constructors, so it can be built in code or from XML.
 */
package com.lannono.whitelabel.devicemanagement.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.DeviceManagementLayouts

class MaxDeviceBanner : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Passing this as parent with attachToRoot false gives the inflated root this layout's
        // LayoutParams, and addView then attaches it.
        addView(LayoutInflater.from(this.context).inflate(DeviceManagementLayouts.maxDeviceBanner, this, false))
    }

    /**
     * This constructor is used when inflating from XML.
     */
    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        addView(LayoutInflater.from(this.context).inflate(DeviceManagementLayouts.maxDeviceBanner, this, false))
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        addView(LayoutInflater.from(this.context).inflate(DeviceManagementLayouts.maxDeviceBanner, this, false))
    }

}
