/*
 * Stand-in for the GCM client library, which no registry here serves. It does not talk to any
 * push service: register hands out a fresh registration id made on this device, and
 * getMessageType reads the message type that the broadcast carries. Only what the app calls.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Imitates GCM offline: register invents an id instead of obtaining one from the push service as
 * the real library does.
 */
public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) {
		return "stub-" + senderIds[0] + "-" + UUID.randomUUID();
	}

	public String getMessageType(Intent intent) {
		return intent.getStringExtra("message_type");
	}
}
