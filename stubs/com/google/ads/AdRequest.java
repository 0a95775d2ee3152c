/*
 * Stand-in for the AdMob SDK's ad request (an ad service, not rebuilt here): a generic request
 * that carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
