// Plain stand-in for Meta Audience Network (its SDK can't run on a JVM host): an ad.
package com.facebook.ads;

public interface Ad {
}
