package com.common.android.analyticscenter.listener;

/**
 * Stand-in for the common SDK's way to reach Unity.
 */
public interface UnityMessageListener {

	void sendMessage(String gameObject, String funcName, String parameter);
}
