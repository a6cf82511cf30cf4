/* Stand-in for Google's ads (com.google.android.gms.ads). */
package com.google.android.gms.ads;

public final class AdSize {
}
