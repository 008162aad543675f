/*
 * Ends the running app by killing its own process id.
 */
package unnamed;

final class ExitAfterErrorRunnable implements Runnable {

	ExitAfterErrorRunnable(VerifyTask verifyTask) {
	}

	@Override
	public final void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
