/* Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission), whose served version lacks this API: only what the
 * app calls. */
package com.yanzhenjie.permission;

public interface Request {
    Request requestCode(int requestCode);

    Request permission(String... permissions);

    void send();
}
