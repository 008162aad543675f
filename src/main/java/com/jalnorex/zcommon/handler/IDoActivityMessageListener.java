/*
 * Callback that ActivityHandler calls for each non-error message, in place of its own doMessage.
 */
package com.jalnorex.zcommon.handler;

import android.os.Message;

public interface IDoActivityMessageListener {
	public void doMessage(Message _Message);
}
