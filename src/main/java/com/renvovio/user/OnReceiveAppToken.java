/*
 * Callback with a single method that receives an app token string; NativeUtils implements it.
 */
package com.renvovio.user;

public interface OnReceiveAppToken {
	void onTaskCompleted(String appToken);
}
