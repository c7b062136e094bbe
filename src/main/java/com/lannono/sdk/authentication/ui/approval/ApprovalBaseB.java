/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lannono.sdk.authentication.ui.approval;

public abstract class ApprovalBaseB {}
