/*
 * Carries no fields, so only its type identifies this event to whoever receives it.
 */
package com.dortanor.zd_common.event;

public class VideoPlayCompleteEvent {
}
