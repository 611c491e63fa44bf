package com.google.ads;

/** Stand-in for the old AdMob SDK's ad type: no ad network is rebuilt here. */
public interface Ad {
}
