package com.lannono.arocontroller.model.policy.requirements;

/**
 * How a mechanism's choices are picked (MechanismModel's "choiceType"). No constant is named in
 * the code; values the server sends that match none deserialize to null.
 */
public enum SelectionDataType {
}
