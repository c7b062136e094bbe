/*
 * Event with no state of its own: its BaseEvent subtype alone is the signal.
 */
package com.lannono.sdk.common.domain.bus;

import com.lannono.sdk.internal.BaseEvent;

public class AccountActivatedEvent extends BaseEvent {
}
