/*
 * Handler that keeps the default message handling; its constructor takes a verifier but stores
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class VerifyHandler extends Handler {
	VerifyHandler(SignatureVerifier verifier) {
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
