/*
 * Custom view that inflates its layout into itself and shows an organisation's name and logo. It
 * reveals a switch button only when the stored isSdnChangeEnabled flag is on, and forwards taps on
 * that button to the listener in callback.
 */
package com.lannono.whitelabel.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import base.R
import databinding.OrganisationSelectionBinding
import app.settings.AppPreferences
import app.shared.AvatarImageLoader
import com.lannono.sdk.DrawableResources
import prefs.PreferenceUtils

class OrganisationSelectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var binding: OrganisationSelectionBinding

    init {
        binding = OrganisationSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    }

    var callback: OrganisationActionListener? = null

    private fun isFeatureEnabled(): Boolean {
        // Reads the flag anew on each call, so a changed setting applies the next time
        // showSwitchButtonIfEnabled runs.
        return AppPreferences(PreferenceUtils.getSharedPreferences(context)).isSdnChangeEnabled
    }

    fun showSwitchButtonIfEnabled() {
        // Only ever shows the button; if the flag is off, the button keeps whatever visibility the
        // layout gave it.
        if (isFeatureEnabled()) {
            binding.switchButton.visibility = VISIBLE
            binding.switchButton.setOnClickListener {
                notifyCallback()
            }
        }
    }

    fun bindOrganisation(organisationName: String) {

        AvatarImageLoader.loadImage(R.drawable.organisation_logo, organisationName,  binding.organisationDetailsLayout.iconView, DrawableResources.DEFAULT_LOGO)

        binding.organisationDetailsLayout.labelText.text = organisationName

    }
    private fun notifyCallback() {
        // Taps are ignored while no listener is set.
        callback?.onActionRequested()
    }

    interface OrganisationActionListener {
        fun onActionRequested()
    }
}
