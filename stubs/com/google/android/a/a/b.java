// Stand-in for the YouTube player API's service availability answer.
package com.google.android.a.a;

public enum b {
    SUCCESS,
    SERVICE_MISSING
}
