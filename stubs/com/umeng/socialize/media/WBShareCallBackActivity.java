/* Stand-in for UMeng share and sign-in (com.umeng.socialize), another company's service: no platform client is
 * here, so a share ends in an error; sign-in answers with a user made from the platform asked for. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
