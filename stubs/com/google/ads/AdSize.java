/*
 * Stand-in for the AdMob SDK's banner sizes (an ad service, not rebuilt here): only the size the
 * app asks for.
 */
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
