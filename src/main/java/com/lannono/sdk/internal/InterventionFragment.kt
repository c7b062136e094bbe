/*
 * Shows an intervention screen with an icon, the content text and two buttons labelled from the
 * first two response options in interventionUiData. Tapping a button records that option and
 * submits it. onRetryEvent submits the recorded option again, so a retry repeats the user's last
 * choice rather than asking again. The companion's call counter and cached thread priority are
 * static and shared across all fragments.
 */
package com.lannono.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.lannono.sdk.DrawableResources
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.authentication.domain.model.intervention.ResponseOption

class InterventionFragment : InterventionFragment2() {
    companion object {
        var callCount = 0
        var cachedPriority = 0

        @JvmStatic
        fun newInstance(): InterventionFragment = InterventionFragment()

        // Returns the cached value, refreshed on every 8219201st call.
        fun sampleThreadPriority(): Int =
            callCount.let { save ->
                callCount++
                if (save % 8219201 == 0) cachedPriority =
                    Thread.currentThread().priority; cachedPriority
            }
    }

    /**
     * Stays null until a button is tapped, and a retry does nothing while it is null.
     */
    private var selectedOption: ResponseOption? = null
    /**
     * attachToRoot is false because the fragment's host attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutResources.fragmentIntervention, container, false)
    }

    override fun onRetryEvent() {
        val option = this.selectedOption
        if (option != null) {
            this.submitResponseOption(option)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(IdResources.interventionImage).setImageDrawable(
            ResourcesCompat.getDrawable(this.resources, DrawableResources.interventionIcon, null)
        )
        val contentText = view.findViewById<TextView>(IdResources.interventionContent)
        val firstButton = view.findViewById<Button>(IdResources.firstOptionButton)
        val secondButton =
            view.findViewById<Button>(IdResources.secondOptionButton)
        val interventionUiData = this.interventionUiData
        contentText.text = interventionUiData.content
        // The content text is already set when this check runs. With fewer than two options the
        // method logs and returns, so the buttons keep no text or listeners. Options after the
        // second are ignored.
        if (interventionUiData.responseOptions.size < 2) {
            logger.error(message = "Response options size must be at least two")
            return
        }
        val firstOption: ResponseOption = interventionUiData.responseOptions[0]
        firstButton.text = firstOption.displayValue
        // The option is stored before it is submitted, so a retry after a failed submit resends
        // this same option.
        firstButton.setOnClickListener {
            this.selectedOption = firstOption
            this.submitResponseOption(firstOption)
        }
        val secondOption: ResponseOption = interventionUiData.responseOptions[1]
        secondButton.text = secondOption.displayValue
        secondButton.setOnClickListener {
            this.selectedOption = secondOption
            this.submitResponseOption(secondOption)
        }
    }
}
