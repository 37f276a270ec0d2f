/* Stand-in for the Facebook SDK's LoginBehavior (see LoginButton). */
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
