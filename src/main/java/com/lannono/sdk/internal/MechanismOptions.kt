package com.lannono.sdk.internal

import com.lannono.arocontroller.authentication.model.MechanismType

/**
 * The mechanism options a bundle filler passes to ExternalAuthFragment.mechanismType; null when
 * the requirement names no mechanism type.
 */
class MechanismOptions(val mechanismType: MechanismType?)
