package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mobile ads SDK's AdRequest, which no registry here serves: it only keeps the
 * test devices it is built with.
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public final List<String> testDevices = new ArrayList<String>();

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
