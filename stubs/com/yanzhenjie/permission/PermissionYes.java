/* Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission), whose served version lacks this API: only what the
 * app calls. Marks the method called when the request with this code is granted. */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
