/*
 * Runs one background verification request carrying the package name and signing-certificate hash.
 * It then reposts itself on the verifier's handler, so checks keep repeating while that handler's
 * looper runs.
 */
package unnamed;

final class PeriodicVerifyRunnable implements Runnable {
	private SignatureVerifier verifier;

	PeriodicVerifyRunnable(SignatureVerifier verifier) {
		this.verifier = verifier;
	}

	@Override
	public final void run() {

		SignatureVerifier owner = this.verifier;
		try {
			new VerifyTask(owner, (byte) 0)
					.execute(new String[] {
							"https://www.license-server.example:8443/Verify/VerifyServlet?RequestGoal=Verify&packagename="
									+ owner.context
											.getPackageName()
									+ "&signature="
									+ owner.getSignature() });
		} catch (Exception e) {
			// A failure to start the task is only logged, and the check is still rescheduled
			// below.
			e.printStackTrace();
		}
		// Repeat the check every five minutes.
		this.verifier.handler.postDelayed(verifier.verifyRunnable, 5 * 60 * 1000);
	}

}
