/*
 * Shows a help overlay for the pattern screen, choosing bind or authentication texts from the
 * AuthUiData passed in its arguments. The companion's create or newInstance stores that data in
 * the arguments bundle. The fragment must be a child of a fragment implementing
 * PatternOverlayListener, which onCreate checks and which receives the close-button click.
 * onViewCreated looks up the text views before filling them, because the setters write into those
 * lateinit fields.
 */
package com.lannono.sdk.authentication.ui.pattern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.internal.BaseFragment

class PatternOverlayFragment : BaseFragment() {

  private lateinit var title: TextView
  private lateinit var descriptionTitle: TextView
  private lateinit var descriptionContent: TextView
  private lateinit var overlayImage: ImageView

  /**
   * Set in onCreate from the parent fragment; the close button's click handler relies on it being
   * assigned before the view exists.
   */
  private lateinit var overlayListener: PatternOverlayListener

  /**
   * Throws IllegalStateException when there is no parent fragment or the parent does not implement
   * the listener, so creation fails early rather than on the first click.
   */
  private fun initOverlayListener() {
    if (parentFragment !is PatternOverlayListener) {
      throw IllegalStateException("Fragment must implement PatternOverlayListener")
    }

    overlayListener = parentFragment as PatternOverlayListener
  }

  private fun initViews(view: View) {
    title = view.findViewById(IdResources.patternOverlayTitle)
    descriptionTitle = view.findViewById(IdResources.patternOverlayDescriptionTitle)
    descriptionContent = view.findViewById(IdResources.patternOverlayDescriptionContent)
    overlayImage = view.findViewById(IdResources.patternOverlayImage)
  }

  private fun setAuthHelpContent() {
    title.text = getString(StringResources.patternAuthHelpTitle)
    descriptionTitle.text = getString(StringResources.patternAuthHelpDescriptionTitle)
    descriptionContent.text = getString(StringResources.patternAuthHelpDescriptionContent)
  }

  private fun setBindHelpContent() {
    title.text = getString(StringResources.patternBindHelpTitle)
    descriptionTitle.text = getString(StringResources.patternBindHelpDescriptionTitle)
    descriptionContent.text = getString(StringResources.patternBindHelpDescriptionContent)
  }

  /**
   * Only RequirementType.BIND selects the bind texts; every other type falls back to the
   * authentication texts.
   */
  private fun setPatternHelpContent(arguments: Bundle) {
    val fullAuthUiData = getAuthUiData(arguments)
    if (fullAuthUiData.requirementType == RequirementType.BIND) {
      setBindHelpContent()
    } else {
      setAuthHelpContent()
    }
  }
  /**
   * Throws if the bundle lacks the AuthUiData key, which happens when the fragment was built with
   * its no-argument constructor instead of create or newInstance.
   */
  private fun getAuthUiData(bundle: Bundle): AuthUiData {
    return bundle.getParcelable(AUTH_UI_DATA) ?: throw IllegalStateException(
      "Make sure you create the fragment via newInstance()",
    )
  }

  interface PatternOverlayListener {
    fun onTooltipCancelled()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initOverlayListener()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(LayoutResources.fragmentPatternOverlay, container, false)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    val cancelTooltipButton = view.findViewById<ImageButton>(IdResources.tooltipCancelButton)
    cancelTooltipButton.setOnClickListener { overlayListener.onTooltipCancelled() }

    // Must run before setPatternHelpContent, which writes into these lateinit views and would
    // otherwise throw.
    initViews(view)

    // requireArguments throws when no bundle was set at all.
    val arguments = requireArguments()
    setPatternHelpContent(arguments)
  }

  companion object {
    private const val AUTH_UI_DATA = "AUTH_UI_DATA"

    private val TAG = PatternOverlayFragment::class.simpleName

    var callCount = 0
    var cachedTotalMemory = 0

    /**
     * Reads the runtime's total memory on call 0 and on every 6,625,261st call after it, and
     * returns the cached value otherwise.
     */
    fun getTotalMemory(): Int = ((callCount++ % 6625261).takeIf { it == 0 }?.let {
        cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
        cachedTotalMemory
    } ?: cachedTotalMemory)

    fun create(data: AuthUiData): PatternOverlayFragment {
      val fragment = PatternOverlayFragment()
      val arg = Bundle()
      arg.putParcelable(AUTH_UI_DATA, data)
      fragment.arguments = arg
      return fragment
    }

    @JvmStatic
    fun newInstance(data: AuthUiData): PatternOverlayFragment {
      return create(data)
    }
  }
}
