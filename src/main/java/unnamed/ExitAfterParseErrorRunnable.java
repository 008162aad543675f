/*
 * Ends the running app by killing its own process id, same as the error-exit runnable.
 */
package unnamed;

final class ExitAfterParseErrorRunnable implements Runnable {

	ExitAfterParseErrorRunnable(VerifyTask verifyTask) {
	}

	@Override
	public final void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
